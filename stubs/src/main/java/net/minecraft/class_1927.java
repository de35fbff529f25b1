/* Stand-in for the game's explosion, written from the mod's calls; not the game's code. */
package net.minecraft;

public record class_1927(class_1297 source, class_243 pos, float power) {
}
