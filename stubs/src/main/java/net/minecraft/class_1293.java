/* Stand-in for the game's status effect instance, written from the mod's calls; not the game's code. */
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier) {
}
