/* Stand-in for the game's living entity, written from the mod's calls; not the game's code. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public int fireTicks, frozenTicks;
    public final Map<String, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1937 world) {
        super(null, world);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, Math.round(seconds * 20));
    }

    /** Keeps the stronger of an old and a new effect of the same kind. */
    public boolean method_6092(class_1293 effect) {
        effects.merge(effect.effect(), effect, (old, now) -> now.amplifier() > old.amplifier()
                || now.amplifier() == old.amplifier() && now.duration() > old.duration() ? now : old);
        return true;
    }

    public int method_32315() {
        return frozenTicks;
    }

    public void method_32317(int ticks) {
        frozenTicks = ticks;
    }
}
