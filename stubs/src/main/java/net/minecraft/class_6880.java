/* Stand-in for the game's registry entry (a holder of a value), written from the mod's calls; not the game's code. */
package net.minecraft;

public interface class_6880<T> {
    T value();
}
