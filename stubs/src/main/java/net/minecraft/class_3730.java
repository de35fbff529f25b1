/* Stand-in for the game's spawn reason, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_3730 { field_16461 }
