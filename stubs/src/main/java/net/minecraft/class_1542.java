/* Stand-in for the game's dropped item entity, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, class_243 pos, class_1799 stack) {
        super(null, world);
        method_33574(pos);
        this.stack = stack;
    }
}
