/* Stand-in for the game's damage source factory, written from the mod's calls; not the game's code. */
package net.minecraft;

public final class class_8109 {
    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return new class_1282(source, attacker);
    }
}
