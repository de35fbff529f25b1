/* Stand-in for the game's item rarity, written from the mod's calls; not the game's code. */
package net.minecraft;

public enum class_1814 { field_8903, field_8904 }
