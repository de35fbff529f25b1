/* Stand-in for the game's damage source, written from the mod's calls; not the game's code. */
package net.minecraft;

public record class_1282(class_1297 source, class_1297 attacker) {
}
