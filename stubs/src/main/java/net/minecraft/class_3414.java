/* Stand-in for the game's sound event, written from the mod's calls; not the game's code. */
package net.minecraft;

public record class_3414(String id) {
}
