/* Stand-in for the game's player inventory: a fixed number of slots, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_1661 {
    public final class_1799[] slots = new class_1799[36];

    /** Puts the stack into the first empty slot; false when none is left. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].isEmpty()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
