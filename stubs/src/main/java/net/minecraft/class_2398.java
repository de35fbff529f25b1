/* Stand-in for the game's particle types: names are the field names, written from the mod's calls; not the game's code. */
package net.minecraft;

/**
 * None of these is entered into a registry, unlike the game, where each particle type is
 * registered under its id.
 */
public final class class_2398 {
    public static final class_2394 field_11203 = new class_2394("field_11203");
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_11221 = new class_2394("field_11221");
    public static final class_2394 field_11236 = new class_2394("field_11236");
    public static final class_2394 field_11239 = new class_2394("field_11239");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_23190 = new class_2394("field_23190");
    public static final class_2394 field_28013 = new class_2394("field_28013");
    public static final class_2394 field_29644 = new class_2394("field_29644");
    public static final class_2394 field_49140 = new class_2394("field_49140");

    private class_2398() {
    }
}
