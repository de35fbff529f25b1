/* Stand-in for the game's item stack, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public class_1799 method_46651(int count) {
        return new class_1799(item, count);
    }

    /** Takes amount from the stack unless the entity is a creative player. */
    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 player && player.method_56992())) {
            count = Math.max(0, count - amount);
        }
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + class_7923.field_41178.getId(item);
    }
}
