/* Stand-in for the game's lightning bolt: it does nothing and is gone after its first tick, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1538 extends class_1297 {
    public boolean cosmetic;

    public class_1538(class_1299<class_1538> type, class_1937 world) {
        super(type, world);
    }

    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    @Override
    public void method_5773() {
        method_31472();
    }
}
