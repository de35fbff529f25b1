/* Stand-in for the game's status effects, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_1294 {
    public static final String field_5909 = "field_5909";
    public static final String field_5906 = "field_5906";

    private class_1294() {
    }
}
