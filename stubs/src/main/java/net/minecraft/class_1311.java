/* Stand-in for the game's spawn group, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_1311 { field_17715 }
