/* Stand-in for the game's explosion behaviour, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_5362 {
    /** Whether the explosion damages the entity. */
    public boolean method_55504(class_1927 explosion, class_1297 entity) {
        return true;
    }
}
