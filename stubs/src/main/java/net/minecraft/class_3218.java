/* Stand-in for the game's server world: flat ground at y = 0; it records particles, sounds and explosions, written from the mod's calls; not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<String, Integer> particles = new TreeMap<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();
    public int bolts;
    private final class_5819 random;
    private final class_8109 damageSources = new class_8109();

    public class_3218(long seed) {
        random = new class_5819(seed);
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    public int method_31607() {
        // Fixed at -64 for every world, while the game's world takes its bottom from the dimension
        // type.
        return -64;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public boolean method_8649(class_1297 entity) {
        // Always adds the entity and returns true, while the game can refuse a spawn, such as an
        // entity whose UUID is already in the world.
        entities.add(entity);
        if (entity instanceof class_1538) bolts++;
        return true;
    }

    /** One tick: every entity ages and ticks, then removed ones leave the world. */
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) {
                e.field_6012++;
                e.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public void method_65096(class_2394 particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles.merge(particle.name, count, Integer::sum);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
        sounds.add(sound.id());
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound,
                             class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound.value(), category, volume, pitch);
    }

    /** Damages the living entities within twice the power that the behaviour lets it reach. */
    public void method_55117(class_1297 source, class_1282 damage, class_5362 behavior, double x, double y, double z,
                             float power, boolean fire, class_1937.class_7867 interaction) {
        class_243 c = new class_243(x, y, z);
        class_1927 explosion = new class_1927(source, c, power);
        explosions.add(explosion);
        // The fire flag and interaction are ignored and no blocks change; damage falls off only
        // with distance, where the game's explosion also weighs how exposed each entity is through
        // blocks.
        double r = power * 2.0;
        class_238 box = new class_238(x - r, y - r, z - r, x + r, y + r, z + r);
        for (class_1309 e : method_8390(class_1309.class, box, e -> behavior.method_55504(explosion, e))) {
            double d = Math.sqrt(e.method_5707(c));
            if (d < r) {
                e.method_64397(this, damage != null ? damage : new class_1282(source, null), (float) (power * 4 * (1 - d / r)));
            }
        }
    }
}
