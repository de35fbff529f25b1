/* Stand-in for the game's action result, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_1269 {
    field_5812("SUCCESS"), field_5814("PASS");

    private final String label;

    class_1269(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
