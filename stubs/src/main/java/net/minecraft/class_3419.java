/* Stand-in for the game's sound category, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_3419 { field_15248 }
