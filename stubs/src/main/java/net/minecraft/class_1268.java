/* Stand-in for the game's hand, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_1268 { MAIN_HAND }
