/* Stand-in for the game's lore component, written from the mod's calls; not the game's code. */
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
