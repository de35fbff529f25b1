/* Stand-in for the game's particle effect, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_2394 {
    public final String name;

    public class_2394(String name) {
        this.name = name;
    }
}
