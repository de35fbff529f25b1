/* Stand-in for the game's entity renderer factory and its context, written from the mod's calls; not the game's code. */
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    final class class_5618 {
    }
}
