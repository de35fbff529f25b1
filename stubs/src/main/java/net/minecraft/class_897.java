/* Stand-in for the game's entity renderer: it draws nothing, written from the mod's calls; not the game's code. */
package net.minecraft;

public abstract class class_897<T extends class_1297> {
}
