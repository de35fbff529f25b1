/* Stand-in for the game's armor stand, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1937 world) {
        super(world);
    }
}
