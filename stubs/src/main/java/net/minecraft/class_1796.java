/* Stand-in for the game's item cooldown manager, written from the mod's calls; not the game's code. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1796 {
    public final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public boolean method_7904(class_1799 stack) {
        return ticksLeft.getOrDefault(stack.method_7909(), 0) > 0;
    }

    public void method_62835(class_1799 stack, int ticks) {
        if (ticks > 0) ticksLeft.put(stack.method_7909(), ticks);
    }

    void tick() {
        ticksLeft.replaceAll((item, t) -> t - 1);
        ticksLeft.values().removeIf(t -> t <= 0);
    }
}
