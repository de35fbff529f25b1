/* Stand-in for the game's data component type, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_9331<T> {
}
