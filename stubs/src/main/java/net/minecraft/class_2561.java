/* Stand-in for the game's text, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_2561 {
    public final String text;
    public class_124 formatting;

    class_2561(String text) {
        this.text = text;
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
