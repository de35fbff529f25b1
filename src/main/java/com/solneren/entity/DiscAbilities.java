/*
 * Gives each disc element its particle trail, impact, field, finale, secondary and rainbow-burst
 * effects, all run on the server world (class_3218) passed in. Each public entry point switches on
 * a DiscType, draws particles and plays sounds, then, where the element affects entities, gathers
 * them through targets and applies hurt, knockOutward, status effects or velocity pulls. Radius,
 * damage, strength, tick counts and entity caps come from the per-element ECConfig.Disc read at
 * the start of each call, and particle counts pass through the global density factor. The class
 * keeps no state of its own, so callers decide the order and timing, for example by feeding field
 * a tick counter.
 */
package com.solneren.entity;

import com.solneren.DiscType;
import com.solneren.ECConfig;

/**
 * The per‑element ability bank: trail particles, impact effects, and the
 * continuous "field" effects for hovering element discs (tornado / black hole).
 * All numbers come from {@link ECConfig}; particle counts can be scaled by the
 * density config.
 */
public final class DiscAbilities {
    /**
     * No instances: every member is static and keeps no state between calls.
     */
    private DiscAbilities() {}

    // ------------------------------------------------------------------
    // Targeting
    // ------------------------------------------------------------------

    public static boolean eligible(net.minecraft.class_1309 living, net.minecraft.class_1297 launcher) {
        // Cheapest rejections come first: the launcher itself, any entity for which method_5805 is
        // false or method_7325 is true, and every class_1531.
        if (living == launcher || !living.method_5805() || living.method_7325() || living instanceof net.minecraft.class_1531) {
            return false;
        }
        // A null launcher skips this relation check, so an ownerless disc can still hit anything
        // the later rules accept.
        if (launcher != null && (living.method_5722(launcher) || living.method_5794(launcher))) {
            return false;
        }
        // A class_1321 is spared only when method_6181 is true; otherwise it falls through to the
        // mob rules below.
        if (living instanceof net.minecraft.class_1321 tameable && tameable.method_6181()) {
            return false;
        }
        ECConfig cfg = ECConfig.get();
        // Players are tested before class_1569, so the player config and checks decide for them
        // even if they would also match a later type.
        if (living instanceof net.minecraft.class_1657 player) {
            return cfg.affectPlayers && !player.method_68878() && !player.method_7325();
        }
        if (living instanceof net.minecraft.class_1569) {
            return true;
        }
        // Anything not matched above is eligible only if it is a class_1429 and passive mobs are
        // enabled; every other type returns false.
        return cfg.affectPassiveMobs && living instanceof net.minecraft.class_1429;
    }

    /** All eligible living entities within {@code radius} of {@code center}, nearest first, capped. */
    private static java.util.List<net.minecraft.class_1309> targets(net.minecraft.class_3218 world, net.minecraft.class_243 center, double radius, net.minecraft.class_1297 launcher, int max) {
        // The axis-aligned cube is only a coarse query; the predicate then keeps entities whose
        // bounding-box centre lies inside the true sphere of radius.
        net.minecraft.class_238 box = new net.minecraft.class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius, center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        double rSq = radius * radius;
        java.util.List<net.minecraft.class_1309> list = new java.util.ArrayList<>(world.method_8390(net.minecraft.class_1309.class, box,
                e -> eligible(e, launcher) && e.method_5829().method_1005().method_1025(center) <= rSq));
        // Sorting uses method_5707 against the centre, a different reference point than the sphere
        // test, so order means nearest first by that measure.
        list.sort(java.util.Comparator.comparingDouble(e -> e.method_5707(center)));
        // The capped slice is copied so callers get an independent list, not a view; a max of 0
        // gives an empty list.
        return list.size() > max ? new java.util.ArrayList<>(list.subList(0, max)) : list;
    }

    private static void hurt(net.minecraft.class_3218 world, DiscProjectile proj, net.minecraft.class_1309 target, double dmg) {
        // Zero or negative damage skips the call entirely, so no damage event fires for that
        // target.
        if (dmg > 0) {
            // The source ties the damage to the disc as direct entity and to method_24921, the
            // same value the callers use as launcher.
            net.minecraft.class_1282 src = world.method_48963().method_48811(proj, proj.method_24921());
            target.method_64397(world, src, (float) dmg);
        }
    }

    // ------------------------------------------------------------------
    // Particle helpers (counts scaled by config density)
    // ------------------------------------------------------------------

    private static int scaleCount(int n) {
        // Rounds the scaled count and floors it at one, so any call still shows something: 80 at
        // density 0.5 gives 40, and density 0 gives 1.
        return Math.max(1, (int) Math.round(n * ECConfig.get().particleDensity));
    }

    private static void particles(net.minecraft.class_3218 world, net.minecraft.class_2394 type, net.minecraft.class_243 c, int n, double spread, double speed) {
        // The single spread value is used on all three axes, so each burst is a cube of spread,
        // not a flat disc.
        world.method_65096(type, c.field_1352, c.field_1351, c.field_1350, scaleCount(n), spread, spread, spread, speed);
    }

    private static void sound(net.minecraft.class_3218 world, net.minecraft.class_243 c, Object sound, float vol, float pitch) {
        // Accepts either a class_6880 holder or a bare class_3414; any other object fails the cast
        // on the else branch.
        if (sound instanceof net.minecraft.class_6880<?> holder) {
            world.method_60511(null, c.field_1352, c.field_1351, c.field_1350, (net.minecraft.class_6880<net.minecraft.class_3414>) holder, net.minecraft.class_3419.field_15248, vol, pitch);
        } else {
            world.method_43128(null, c.field_1352, c.field_1351, c.field_1350, (net.minecraft.class_3414) sound, net.minecraft.class_3419.field_15248, vol, pitch);
        }
    }

    private static net.minecraft.class_2390 dust(int rgb, float size) {
        // Masking to 24 bits drops any alpha byte, which matters because HSBtoRGB in rainbow sets
        // the top byte.
        return new net.minecraft.class_2390(rgb & 0xFFFFFF, size);
    }

    private static int rainbow(float hue) {
        // Only the fractional part of hue is used, so hues keep cycling as they grow: 1.25 and
        // 0.25 give the same colour.
        return java.awt.Color.HSBtoRGB(hue - (float) Math.floor(hue), 1.0f, 1.0f) & 0xFFFFFF;
    }

    private static void ring(net.minecraft.class_3218 world, net.minecraft.class_2394 type, net.minecraft.class_243 c, double radius, int points, double y) {
        for (int i = 0; i < points; i++) {
            // Points are spaced evenly around the circle: 4 points land at 0, 90, 180 and 270
            // degrees; 0 points draws nothing.
            double a = (2 * Math.PI * i) / points;
            // One particle per point with zero spread and no density scaling, so ring size does
            // not change with the density setting.
            world.method_65096(type, c.field_1352 + Math.cos(a) * radius, c.field_1351 + y, c.field_1350 + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    private static void knockOutward(net.minecraft.class_1309 entity, net.minecraft.class_243 c, double horizontal, double vertical) {
        // Direction is taken from the centre to the entity and flattened, so the push is
        // horizontal plus the fixed vertical amount.
        net.minecraft.class_243 d = entity.method_73189().method_1020(c);
        net.minecraft.class_243 flat = new net.minecraft.class_243(d.field_1352, 0, d.field_1350);
        // Within 0.01 blocks horizontally (squared length under 1e-4) the direction is zeroed
        // instead of normalising a near-zero vector, so only the vertical lift is applied.
        net.minecraft.class_243 dir = flat.method_1027() < 1.0E-4 ? new net.minecraft.class_243(0, 0, 0) : flat.method_1029();
        // The push is added to the current velocity rather than replacing it, so repeated hits
        // stack.
        entity.method_18799(entity.method_18798().method_1031(dir.field_1352 * horizontal, vertical, dir.field_1350 * horizontal));
        // Sets field_6037 to true after the velocity change, as tornadoPull and gravityPull do
        // too.
        entity.field_6037 = true;
    }

    // ------------------------------------------------------------------
    // Rainbow element selection
    // ------------------------------------------------------------------

    public static DiscType pickRainbowElement(net.minecraft.class_5819 random) {
        ECConfig cfg = ECConfig.get();
        // keys and types must stay in the same order and length; index i links a config weight key
        // to the element it selects.
        String[] keys = {"fire", "ice", "lightning", "wind", "energy", "gravity"};
        DiscType[] types = {DiscType.FIRE, DiscType.ICE, DiscType.LIGHTNING, DiscType.TORNADO, DiscType.DESTRUCTION, DiscType.BLACK_HOLE};
        int total = 0;
        // Missing keys count as weight 0, so an element left out of the config is never picked.
        for (String k : keys) total += cfg.rainbowElementWeights.getOrDefault(k, 0);
        // With no positive total weight the roll would be invalid, so FIRE is returned instead.
        if (total <= 0) return DiscType.FIRE;
        int roll = random.method_43048(total);
        for (int i = 0; i < keys.length; i++) {
            // Walks the cumulative weights: with fire 3, ice 1 and the rest 0, the total is 4,
            // rolls 0 to 2 return FIRE and roll 3 returns ICE.
            roll -= cfg.rainbowElementWeights.getOrDefault(keys[i], 0);
            if (roll < 0) return types[i];
        }
        // Fallback only if the subtraction loop never takes roll below zero.
        return DiscType.FIRE;
    }

    // ------------------------------------------------------------------
    // Trails
    // ------------------------------------------------------------------

    public static void trail(net.minecraft.class_3218 world, DiscProjectile proj, DiscType eff, net.minecraft.class_243 p) {
        // Called with one position per call; the secondary particles key off field_6012 of the
        // projectile so they appear only on some calls.
        switch (eff) {
            case FIRE -> {
                particles(world, net.minecraft.class_2398.field_11240, p, 3, 0.12, 0.01);
                // Embers are added only when field_6012 is a multiple of 6, keeping them sparse
                // next to the three flame particles per call.
                if (proj.field_6012 % 6 == 0) particles(world, net.minecraft.class_2398.field_11251, p, 1, 0.1, 0.01);
            }
            case ICE -> particles(world, net.minecraft.class_2398.field_28013, p, 4, 0.15, 0.01);
            case LIGHTNING -> {
                particles(world, net.minecraft.class_2398.field_29644, p, 4, 0.2, 0.2);
                // Same thinning as fire, every fourth value of field_6012.
                if (proj.field_6012 % 4 == 0) particles(world, net.minecraft.class_2398.field_11207, p, 1, 0.1, 0.0);
            }
            case TORNADO -> {
                particles(world, net.minecraft.class_2398.field_11204, p, 2, 0.12, 0.01);
                particles(world, dust(0x1E8A9C, 1.0f), p, 2, 0.15, 0);
            }
            case DESTRUCTION -> {
                particles(world, net.minecraft.class_2398.field_22246, p, 2, 0.12, 0.01);
                particles(world, dust(0xC01030, 1.2f), p, 2, 0.15, 0);
            }
            case BLACK_HOLE -> {
                particles(world, dust(0x120018, 1.5f), p, 3, 0.15, 0);
                particles(world, net.minecraft.class_2398.field_11214, p, 3, 0.25, 0.3); // portal
            }
            case RAINBOW -> {
                // The hue advances 0.07 per unit of field_6012, so the trail cycles through the
                // spectrum about every 14 units; the three dusts are offset by 0.1 hue each.
                float hue = proj.field_6012 * 0.07f;
                for (int i = 0; i < 3; i++) {
                    // Spawned directly with a count of 1, so the rainbow trail is not scaled by
                    // particle density.
                    world.method_65096(dust(rainbow(hue + i * 0.1f), 1.2f), p.field_1352, p.field_1351, p.field_1350, 1, 0.12, 0.12, 0.12, 0);
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Impact effects
    // ------------------------------------------------------------------

    public static void impact(net.minecraft.class_3218 world, DiscProjectile proj, DiscType eff, net.minecraft.class_243 p, net.minecraft.class_1297 direct) {
        ECConfig.Disc cfg = ECConfig.get().disc(eff);
        net.minecraft.class_1297 launcher = proj.method_24921();
        // Particles are raised 0.3 above the hit point, while sounds and target searches still use
        // the unraised p.
        net.minecraft.class_243 c = p.method_1031(0, 0.3, 0);
        switch (eff) {
            case FIRE -> {
                particles(world, net.minecraft.class_2398.field_11240, c, 80, 1.0, 0.1);
                particles(world, net.minecraft.class_2398.field_11239, c, 14, 0.8, 0.0);
                particles(world, net.minecraft.class_2398.field_11251, c, 25, 0.9, 0.05);
                particles(world, net.minecraft.class_2398.field_11236, c, 1, 0, 0);
                sound(world, p, net.minecraft.class_3417.field_15152, 0.9f, 1.3f);
                sound(world, p, net.minecraft.class_3417.field_15013, 1.2f, 0.8f);
                // Damage is applied before ignition and knockback; the fire length in seconds is
                // max(1, effectTicks)/20, so 60 ticks gives 3.0 and 0 gives 0.05.
                for (net.minecraft.class_1309 t : targets(world, p, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage);
                    t.method_5639(Math.max(1, cfg.effectTicks) / 20f);
                    knockOutward(t, p, 0.35, 0.2);
                }
            }
            case ICE -> {
                particles(world, net.minecraft.class_2398.field_28013, c, 90, 1.1, 0.12);
                particles(world, net.minecraft.class_2398.field_11204, c, 14, 0.7, 0.04);
                particles(world, net.minecraft.class_2398.field_11207, c, 18, 0.9, 0.08);
                sound(world, p, net.minecraft.class_3417.field_15081, 1.3f, 1.4f);
                sound(world, p, net.minecraft.class_3417.field_27853, 1.0f, 0.9f);
                for (net.minecraft.class_1309 t : targets(world, p, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage);
                    freeze(t, cfg);
                }
            }
            // Lightning uses its own chained targeting and damage falloff rather than the shared
            // radius loop.
            case LIGHTNING -> lightningChain(world, proj, p, cfg, launcher);
            // Tornado and black-hole impacts only show particles and sound; their entity effects
            // come from field and finale.
            case TORNADO -> {
                particles(world, net.minecraft.class_2398.field_11204, c, 40, 0.8, 0.15);
                particles(world, net.minecraft.class_2398.field_11203, c, 12, 0.6, 0.1);
                sound(world, p, net.minecraft.class_3417.field_49049, 1.2f, 0.8f);
            }
            case DESTRUCTION -> {
                particles(world, net.minecraft.class_2398.field_11221, c, 1, 0, 0);
                particles(world, dust(0xB0173B, 2.0f), c, 70, 1.2, 0);
                particles(world, dust(0x2A0838, 2.0f), c, 50, 1.2, 0);
                particles(world, net.minecraft.class_2398.field_22246, c, 30, 0.9, 0.12);
                // Three rings at radii 1.2, 2.4 and 3.6 with 22, 30 and 38 points; the middle ring
                // uses the second colour.
                for (int i = 1; i <= 3; i++) {
                    ring(world, dust(i == 2 ? 0x7A1FC8 : 0xE0203C, 1.6f), p, 1.2 * i, 14 + 8 * i, 0.15);
                }
                sound(world, p, net.minecraft.class_3417.field_15152, 1.6f, 0.7f);
                sound(world, p, net.minecraft.class_3417.field_15236, 0.6f, 0.7f);
                for (net.minecraft.class_1309 t : targets(world, p, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage);
                    knockOutward(t, p, 0.9, 0.35);
                }
                // The block explosion runs after entity damage and knockback, and only when
                // environmental damage is enabled.
                if (ECConfig.get().environmentalBlockDamage) {
                    blockExplosion(world, proj, p);
                }
            }
            case BLACK_HOLE -> {
                particles(world, net.minecraft.class_2398.field_23190, c, 60, 0.8, 0.3);
                particles(world, dust(0x120018, 2.5f), c, 30, 0.5, 0);
                sound(world, p, net.minecraft.class_3417.field_14981, 0.5f, 1.8f);
            }
        }
    }

    private static void freeze(net.minecraft.class_1309 target, ECConfig.Disc cfg) {
        // The slow effect lasts at least 20 ticks, and its amplifier is strength truncated to an
        // int, so 1.9 becomes 1.
        int dur = Math.max(20, cfg.effectTicks);
        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, dur, (int) cfg.strength));
        // A second effect of the same type with amplifier 6 is applied only when durationTicks is
        // positive.
        if (cfg.durationTicks > 0) {
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, cfg.durationTicks, 6));
        }
        // Adds min(40, dur) to method_32315, and since dur is at least 20 the gain is 20 to 40:
        // effectTicks 30 adds 30 and 100 adds 40.
        target.method_32317(Math.min(target.method_32315() + 40, dur + target.method_32315()));
    }

    private static void blockExplosion(net.minecraft.class_3218 world, DiscProjectile proj, net.minecraft.class_243 p) {
        // The override returns false for every entity, so this explosion is used only for its
        // block effect.
        net.minecraft.class_5362 behavior = new net.minecraft.class_5362() {
            @Override
            public boolean method_55504(net.minecraft.class_1927 explosion, net.minecraft.class_1297 entity) {
                return false; // entities are handled by the disc effect instead
            }
        };
        // Blast power 2.5 centred on the hit point with the disc as source; the explosion
        // behaviour above applies to every entity it reaches.
        world.method_55117(proj, null, behavior, p.field_1352, p.field_1351, p.field_1350, 2.5f, false, net.minecraft.class_1937.class_7867.field_40889);
    }

    private static void bolt(net.minecraft.class_3218 world, net.minecraft.class_243 p) {
        // method_5883 can return null, so the bolt is placed and added to the world only when
        // creation succeeded.
        net.minecraft.class_1538 bolt = net.minecraft.class_1299.field_6112.method_5883(world, net.minecraft.class_3730.field_16461);
        if (bolt != null) {
            bolt.method_33574(p);
            bolt.method_29498(true);
            world.method_8649(bolt);
        }
    }

    /** Straight electric arc between two points using spark particles. */
    private static void arc(net.minecraft.class_3218 world, net.minecraft.class_243 a, net.minecraft.class_243 b) {
        net.minecraft.class_243 d = b.method_1020(a);
        // About two steps per block, kept between 2 and 30: a 4.3-block gap gives 8 steps and 9
        // points, and a 20-block gap is capped at 30.
        int segs = Math.max(2, (int) (d.method_1033() * 2.0));
        segs = Math.min(segs, 30);
        // The loop runs to segs inclusive so both endpoints get a spark; with a zero-length gap
        // all 3 points sit on a.
        for (int i = 0; i <= segs; i++) {
            net.minecraft.class_243 p = a.method_1019(d.method_1021((double) i / segs));
            // Each point spawns one particle directly, so arcs ignore particle density.
            world.method_65096(net.minecraft.class_2398.field_29644, p.field_1352, p.field_1351, p.field_1350, 1, 0.12, 0.12, 0.12, 0.02);
        }
    }

    /** Lightning chain reaction: the first target takes the full hit, then damage falls off with each jump between nearby entities. */
    private static void lightningChain(net.minecraft.class_3218 world, DiscProjectile proj, net.minecraft.class_243 p, ECConfig.Disc cfg, net.minecraft.class_1297 launcher) {
        bolt(world, p);
        particles(world, net.minecraft.class_2398.field_29644, p.method_1031(0, 0.5, 0), 70, 1.2, 0.4);
        particles(world, net.minecraft.class_2398.field_11207, p.method_1031(0, 0.5, 0), 14, 0.8, 0.12);
        particles(world, dust(0x7A5CFF, 1.5f), p.method_1031(0, 0.5, 0), 25, 1.0, 0);
        // The first target is searched within a fixed 3.0 blocks of the hit, not the configured
        // radius, and only the nearest one is taken.
        java.util.List<net.minecraft.class_1309> first = targets(world, p, 3.0, launcher, 1);
        net.minecraft.class_1309 cur = first.isEmpty() ? null : first.get(0);
        // Tracks entities already struck so the chain never revisits one; it is per call and
        // starts empty.
        java.util.Set<net.minecraft.class_1309> hit = new java.util.HashSet<>();
        double dmg = cfg.damage;
        net.minecraft.class_243 from = p;
        int count = 0;
        // Stops once maxAffectedEntities jumps are made or no new target is found; a cap of 0
        // leaves only the opening bolt and particles.
        while (cur != null && count < cfg.maxAffectedEntities) {
            hit.add(cur);
            net.minecraft.class_243 cpos = cur.method_5829().method_1005();
            // The bolt lands at method_73189 of the target, while the arc and the next search
            // start from its bounding-box centre.
            bolt(world, cur.method_73189());
            arc(world, from, cpos);
            hurt(world, proj, cur, dmg);
            // Each jump multiplies damage by 0.85: 10 becomes 8.5, then 7.225.
            dmg *= 0.85; // 15% falloff per jump
            count++;
            from = cpos;
            // Only the 8 nearest candidates around the current target are checked, so if all of
            // them were hit already the chain ends even if farther unhit ones exist.
            java.util.List<net.minecraft.class_1309> next = targets(world, cpos, cfg.radius, launcher, 8);
            cur = next.stream().filter(e -> !hit.contains(e)).findFirst().orElse(null);
        }
    }

    // ------------------------------------------------------------------
    // Field effects (hovering tornado / black hole)
    // ------------------------------------------------------------------

    public static void field(net.minecraft.class_3218 world, DiscProjectile proj, DiscType eff, net.minecraft.class_243 c, int tick) {
        // Expects a tick counter from the caller; its remainders pace spirals, pulls, rings and
        // sounds, and elements other than TORNADO and BLACK_HOLE do nothing here.
        ECConfig.Disc cfg = ECConfig.get().disc(eff);
        net.minecraft.class_1297 launcher = proj.method_24921();
        if (eff == DiscType.TORNADO) {
            // The tornado spiral and its pull both run only on even ticks, halving their rate.
            if (tick % 2 == 0) {
                // Thick spinning funnel — several spiral streams at varied radii.
                for (int i = 0; i < 10; i++) {
                    double h = i * 0.6;
                    // Ten points rise 0.6 apart up to 5.4 blocks, with radius growing from 0.4 to
                    // 2.452, which gives the funnel its widening shape.
                    double r = 0.4 + h * 0.38;
                    // The angle advances 0.45 rad per tick and 0.9 rad per level, so the spiral
                    // turns over time.
                    double a = tick * 0.45 + i * 0.9;
                    world.method_65096(i % 3 == 0 ? net.minecraft.class_2398.field_11204 : net.minecraft.class_2398.field_11203,
                            c.field_1352 + Math.cos(a) * r, c.field_1351 + 0.2 + h, c.field_1350 + Math.sin(a) * r, 1, 0.05, 0.05, 0.05, 0);
                }
                world.method_65096(dust(0x2BB5C8, 1.3f), c.field_1352, c.field_1351 + 1.0, c.field_1350, scaleCount(3), 0.4, 1.2, 0.4, 0);
                for (net.minecraft.class_1309 t : targets(world, c, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                    tornadoPull(t, c, cfg);
                }
            }
            // Checking remainder 1 plays the loop sound on ticks 1, 21, 41, so it starts near the
            // beginning rather than waiting a full period.
            if (tick % 20 == 1) sound(world, c, net.minecraft.class_3417.field_47723, 0.7f, 0.9f);
        } else if (eff == DiscType.BLACK_HOLE) {
            // Dark swirling sphere with a glowing core and orbiting sparks.
            particles(world, net.minecraft.class_2398.field_23190, c.method_1031(0, 0.8, 0), 6, 0.35, 0.05);
            world.method_65096(dust(0x050008, 3.0f), c.field_1352, c.field_1351 + 0.8, c.field_1350, 1, 0.1, 0.1, 0.1, 0);
            if (tick % 2 == 0) {
                for (int i = 0; i < 3; i++) {
                    // Three sparks sit 120 degrees apart, and their orbit radius varies between
                    // 1.2 and 2.0 through the sine term.
                    double a = tick * 0.35 + i * (2 * Math.PI / 3);
                    double r = 1.6 + 0.4 * Math.sin(tick * 0.2 + i);
                    world.method_65096(dust(i == 1 ? 0x2F6BFF : 0x7A2BD6, 1.4f), c.field_1352 + Math.cos(a) * r, c.field_1351 + 0.8, c.field_1350 + Math.sin(a) * r, 1, 0, 0, 0, 0);
                }
            }
            // Every tenth tick a ring marks half the pull radius at core height.
            if (tick % 10 == 0) ring(world, dust(0x4B1B8C, 1.2f), c, cfg.radius * 0.5, 16, 0.8);
            // Unlike the tornado, the black-hole pull runs every tick.
            for (net.minecraft.class_1309 t : targets(world, c, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                gravityPull(t, c, cfg);
            }
            // Remainder 1 again so the sound starts on tick 1 and repeats every 25 ticks.
            if (tick % 25 == 1) sound(world, c, net.minecraft.class_3417.field_14802, 0.8f, 0.6f);
        }
    }

    private static void tornadoPull(net.minecraft.class_1309 t, net.minecraft.class_243 c, ECConfig.Disc cfg) {
        net.minecraft.class_243 to = c.method_1020(t.method_73189());
        net.minecraft.class_243 flat = new net.minecraft.class_243(to.field_1352, 0, to.field_1350);
        double hd = flat.method_1033();
        // Beyond 0.05 blocks the flat offset is normalised by hand; closer than that the constant
        // field_1353 is used in its place.
        net.minecraft.class_243 dir = hd > 0.05 ? flat.method_1021(1.0 / hd) : net.minecraft.class_243.field_1353;
        // The tangent is the inward direction turned 90 degrees in the horizontal plane, which
        // adds the swirl.
        net.minecraft.class_243 tangent = new net.minecraft.class_243(-dir.field_1350, 0, dir.field_1352);
        // Inward pull + swirl + upward lift up to a fixed height above the center.
        double inward = Math.min(0.3, 0.06 + hd * 0.04);
        double ty = t.method_23318() - c.field_1351;
        double limit = 5.5;
        // Below the limit, lift is the current vertical speed plus half the strength, floored at
        // 0.05 and capped at the strength: with strength 0.4 and vy -0.1 the result is 0.1.
        double vy = ty < limit
                ? Math.min(cfg.strength, Math.max(0.05, t.method_18798().field_1351 + cfg.strength * 0.5))
                : -0.02; // sinks slowly once above the lift limit
        // Old horizontal speed is halved before the inward and fixed 0.2 swirl terms are added, so
        // targets settle into orbit instead of building speed.
        net.minecraft.class_243 v = new net.minecraft.class_243(t.method_18798().field_1352 * 0.5, 0, t.method_18798().field_1350 * 0.5)
                .method_1019(dir.method_1021(inward)).method_1019(tangent.method_1021(0.2));
        // Sets the velocity outright rather than adding to it, so the vertical value computed
        // above replaces the old one.
        t.method_18800(v.field_1352, vy, v.field_1350);
        t.field_6037 = true;
        t.method_38785();
    }

    private static void gravityPull(net.minecraft.class_1309 t, net.minecraft.class_243 c, ECConfig.Disc cfg) {
        // The pull aims at the same 0.8-block raised core where field draws the sphere.
        net.minecraft.class_243 core = c.method_1031(0, 0.8, 0);
        net.minecraft.class_243 to = core.method_1020(t.method_5829().method_1005());
        double d = to.method_1033();
        net.minecraft.class_243 v = t.method_18798();
        // Inside 1.2 blocks the velocity is cut to 20% each call, which also keeps the division
        // below away from a near-zero d.
        if (d < 1.2) {
            // Near the singularity: strongly bleed velocity.
            t.method_18799(v.method_1021(0.2));
        } else {
            // Pull grows toward the centre and is capped at strength: with strength 0.3, radius 8
            // and d 4 it is 0.08+0.15=0.23; at or past the radius it falls to 0.08.
            double pull = Math.min(cfg.strength, 0.08 + cfg.strength * (1.0 - Math.min(1.0, d / cfg.radius)));
            // The old velocity keeps 55% and the unit direction to the core, scaled by pull, is
            // added.
            net.minecraft.class_243 nv = v.method_1021(0.55).method_1019(to.method_1021(1.0 / d).method_1021(pull));
            t.method_18799(nv);
        }
        t.field_6037 = true;
        t.method_38785();
    }

    // ------------------------------------------------------------------
    // Finale bursts
    // ------------------------------------------------------------------

    public static void finale(net.minecraft.class_3218 world, DiscProjectile proj, DiscType eff, net.minecraft.class_243 c) {
        ECConfig.Disc cfg = ECConfig.get().disc(eff);
        net.minecraft.class_1297 launcher = proj.method_24921();
        // Particles burst from 0.8 above the centre, the black-hole core height, while sounds and
        // searches use c.
        net.minecraft.class_243 fc = c.method_1031(0, 0.8, 0);
        if (eff == DiscType.TORNADO) {
            particles(world, net.minecraft.class_2398.field_49140, fc, 1, 0, 0);
            particles(world, net.minecraft.class_2398.field_11204, fc, 70, 1.6, 0.35);
            sound(world, c, net.minecraft.class_3417.field_49049, 1.6f, 0.6f);
            // The tornado finale reaches one block past the field radius, so entities at the edge
            // of the funnel are still hit.
            for (net.minecraft.class_1309 t : targets(world, c, cfg.radius + 1.0, launcher, cfg.maxAffectedEntities)) {
                hurt(world, proj, t, cfg.damage);
                knockOutward(t, c, 0.8, 0.3);
                // Each target also gets a field_5906 effect for 80 ticks at amplifier 0, after
                // damage and knockback.
                t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 80, 0));
            }
        } else if (eff == DiscType.BLACK_HOLE) {
            particles(world, net.minecraft.class_2398.field_11221, fc, 1, 0, 0);
            particles(world, net.minecraft.class_2398.field_11207, fc, 80, 1.8, 0.35);
            particles(world, net.minecraft.class_2398.field_23190, fc, 90, 1.2, 0.5);
            particles(world, dust(0x2F6BFF, 2.0f), fc, 40, 1.4, 0);
            ring(world, dust(0x7A2BD6, 1.8f), c, 2.5, 28, 0.8);
            sound(world, c, net.minecraft.class_3417.field_15152, 1.3f, 0.5f);
            sound(world, c, net.minecraft.class_3417.field_14981, 0.7f, 1.4f);
            // The black-hole finale uses the plain radius, unlike the tornado finale.
            for (net.minecraft.class_1309 t : targets(world, c, cfg.radius, launcher, cfg.maxAffectedEntities)) {
                hurt(world, proj, t, cfg.damage);
                knockOutward(t, c, 0.9, 0.4);
            }
        }
    }

    // ------------------------------------------------------------------
    // Secondary abilities for the non-zoning elements.
    // ------------------------------------------------------------------

    public static void secondary(net.minecraft.class_3218 world, DiscProjectile proj, DiscType eff, net.minecraft.class_243 c) {
        ECConfig.Disc cfg = ECConfig.get().disc(eff);
        net.minecraft.class_1297 launcher = proj.method_24921();
        // The burst is centred 0.4 above c, lower than the 0.8 used by the finale.
        net.minecraft.class_243 fc = c.method_1031(0, 0.4, 0);
        // TORNADO, BLACK_HOLE and RAINBOW fall to the empty default, and LIGHTNING only shows
        // particles and sound.
        switch (eff) {
            case FIRE -> {
                particles(world, net.minecraft.class_2398.field_11240, fc, 50, 1.4, 0.12);
                particles(world, net.minecraft.class_2398.field_11239, fc, 8, 1.0, 0.0);
                ring(world, net.minecraft.class_2398.field_11240, c, 2.0, 18, 0.2);
                sound(world, c, net.minecraft.class_3417.field_14970, 1.0f, 0.7f);
                // Secondary hits use radius plus one and 40% of the configured damage: 10 damage
                // becomes 4.
                for (net.minecraft.class_1309 t : targets(world, c, cfg.radius + 1.0, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage * 0.4);
                    t.method_5639(Math.max(1, cfg.effectTicks) / 20f);
                }
            }
            case ICE -> {
                particles(world, net.minecraft.class_2398.field_28013, fc, 60, 1.6, 0.15);
                ring(world, net.minecraft.class_2398.field_28013, c, 2.2, 20, 0.2);
                sound(world, c, net.minecraft.class_3417.field_27848, 1.2f, 0.7f);
                for (net.minecraft.class_1309 t : targets(world, c, cfg.radius + 1.0, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage * 0.4);
                    // Ice applies only the basic slow effect here, without the extra effect or
                    // method_32317 update that freeze performs.
                    t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, Math.max(20, cfg.effectTicks), (int) cfg.strength));
                }
            }
            case LIGHTNING -> {
                particles(world, net.minecraft.class_2398.field_29644, fc, 60, 1.6, 0.5);
                ring(world, dust(0x4A7BFF, 1.3f), c, 2.0, 18, 0.3);
                sound(world, c, net.minecraft.class_3417.field_14956, 0.6f, 1.6f);
            }
            case DESTRUCTION -> {
                particles(world, dust(0xE0203C, 2.0f), fc, 60, 1.5, 0);
                particles(world, net.minecraft.class_2398.field_22246, fc, 30, 1.2, 0.15);
                ring(world, dust(0x7A1FC8, 1.8f), c, 3.0, 28, 0.2);
                ring(world, dust(0xE0203C, 1.8f), c, 4.0, 36, 0.2);
                sound(world, c, net.minecraft.class_3417.field_15152, 1.2f, 1.0f);
                for (net.minecraft.class_1309 t : targets(world, c, cfg.radius + 1.0, launcher, cfg.maxAffectedEntities)) {
                    hurt(world, proj, t, cfg.damage * 0.4);
                    knockOutward(t, c, 0.6, 0.25);
                }
            }
            default -> {}
        }
    }

    /** Rainbow burst: a ring of colour, a rising spiral, sparkles and sounds. */
    public static void rainbowFinalBurst(net.minecraft.class_3218 world, net.minecraft.class_243 c) {
        // Rainbow ring
        for (int i = 0; i < 40; i++) {
            // Forty points spaced evenly on a 2.4-block ring; the hue i/40 sweeps the full
            // spectrum once around it.
            double a = (2 * Math.PI * i) / 40.0;
            world.method_65096(dust(rainbow(i / 40.0f), 1.6f), c.field_1352 + Math.cos(a) * 2.4, c.field_1351 + 0.3, c.field_1350 + Math.sin(a) * 2.4, 1, 0, 0, 0, 0);
        }
        // Rising rainbow spiral
        for (int i = 0; i < 24; i++) {
            // Each spiral step turns 0.6 rad and rises 0.12, so 24 points climb to 2.76 blocks
            // over about 2.2 turns on a one-block radius.
            double a = i * 0.6;
            double h = i * 0.12;
            world.method_65096(dust(rainbow(i / 24.0f), 1.4f), c.field_1352 + Math.cos(a) * 1.0, c.field_1351 + h, c.field_1350 + Math.sin(a) * 1.0, 1, 0, 0, 0, 0);
        }
        // Only this sparkle call is density-scaled; the ring and spiral always draw all their
        // points, and the burst affects no entities.
        particles(world, net.minecraft.class_2398.field_11207, c.method_1031(0, 0.8, 0), 30, 1.2, 0.25);
        sound(world, c, net.minecraft.class_3417.field_14800, 1.5f, 1.0f);
        sound(world, c, net.minecraft.class_3417.field_43154, 1.5f, 1.2f);
    }
}
