/* Stand-in for the game's tameable animal, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1321 extends class_1429 {
    public boolean tamed;

    public class_1321(class_1937 world) {
        super(world);
    }

    public boolean method_6181() {
        return tamed;
    }
}
