/* Stand-in for the game's player, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1799 hand = new class_1799(null, 0);
    public boolean creative, spectator;
    private final class_1796 cooldowns = new class_1796();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return this.hand;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_56992() {
        return creative;
    }

    public boolean method_68878() {
        return creative;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    public class_1542 method_7328(class_1799 stack, boolean throwRandomly) {
        return method_5775((class_3218) method_73183(), stack);
    }

    @Override
    public void method_5773() {
        // Only cooldowns count down; the game's player tick also runs entity and living updates.
        cooldowns.tick();
    }
}
