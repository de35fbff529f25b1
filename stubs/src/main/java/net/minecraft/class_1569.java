/* Stand-in for the game's monster, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1569 extends class_1309 {
    public class_1569(class_1937 world) {
        super(world);
    }
}
