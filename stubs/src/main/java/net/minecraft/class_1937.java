/* Stand-in for the game's world, written from the mod's calls; not the game's code. */
package net.minecraft;

public abstract class class_1937 {
    public abstract boolean method_8608();

    public abstract class_5819 method_8409();

    public enum class_7867 { field_40889 }
}
