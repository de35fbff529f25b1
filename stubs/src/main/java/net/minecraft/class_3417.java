/* Stand-in for the game's sound events: ids are the field names, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_3417 {
    /**
     * Ids here are the field names, not the game's namespaced sound ids; the holder fields also
     * build a new event on every value() call.
     */
    public static final class_3414 field_14800 = new class_3414("field_14800");
    public static final class_3414 field_14802 = new class_3414("field_14802");
    public static final class_3414 field_14873 = new class_3414("field_14873");
    public static final class_3414 field_14956 = new class_3414("field_14956");
    public static final class_3414 field_14970 = new class_3414("field_14970");
    public static final class_3414 field_14981 = new class_3414("field_14981");
    public static final class_3414 field_15013 = new class_3414("field_15013");
    public static final class_3414 field_15081 = new class_3414("field_15081");
    public static final class_6880<class_3414> field_15152 = () -> new class_3414("field_15152");
    public static final class_3414 field_15197 = new class_3414("field_15197");
    public static final class_3414 field_15236 = new class_3414("field_15236");
    public static final class_3414 field_27848 = new class_3414("field_27848");
    public static final class_3414 field_27853 = new class_3414("field_27853");
    public static final class_3414 field_43154 = new class_3414("field_43154");
    public static final class_6880<class_3414> field_47723 = () -> new class_3414("field_47723");
    public static final class_6880<class_3414> field_49049 = () -> new class_3414("field_49049");

    private class_3417() {
    }
}
