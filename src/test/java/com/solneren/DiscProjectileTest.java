/*
 * Covers how a thrown disc ends up as an item. It is dropped at the player when the inventory is
 * full, gives nothing for a creative throw, and is dropped in place when the owner is too far or
 * in another world. A disc spawned from the entity type drops itself, and early removal gives a
 * single drop. The last tests measure how long the black-hole field of a rainbow disc lasts by
 * counting its particles.
 */
package com.solneren;

import static org.junit.jupiter.api.Assertions.*;

import com.solneren.entity.DiscProjectile;
import com.solneren.entity.ModEntities;
import com.solneren.item.ModItems;

import java.util.Map;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class DiscProjectileTest extends ModTest {

    @Test
    void fullInventoryDropsTheDiscAtThePlayer() {
        Scene s = new Scene();
        // Adds stacks of a fresh plain item until method_7394 refuses one, so no slot is left for
        // the disc.
        while (s.player.method_31548().method_7394(new class_1799(new class_1792(new class_1792.class_1793()), 64))) {
        }
        s.hostile(4);
        s.use(DiscType.FIRE);
        s.run();
        assertEquals(1, s.drops().size());
        // The drop lies within 0.01 of the player, not where the disc turned.
        assertTrue(s.drops().get(0).method_5739(s.player) < 0.01);
    }

    @Test
    void creativeThrowVanishesWithNoItem() {
        Scene s = new Scene();
        s.player.creative = true;
        s.use(DiscType.FIRE);
        s.run();
        assertTrue(s.drops().isEmpty());
        assertTrue(s.inventory().isEmpty());
        assertEquals(1, s.player.hand.getCount(), "a creative hand keeps its disc");
    }

    @Test
    void unreachableOwnerGetsTheDiscDroppedWhereItIs() {
        // The ice disc flies more than 5 blocks from its owner, so instead of returning it drops
        // where it is, more than 5 away.
        cfg().returnMaxDistance = 5;
        Scene far = new Scene();
        far.use(DiscType.ICE);
        far.run();
        assertEquals(1, far.drops().size());
        assertTrue(far.drops().get(0).method_5739(far.player) > 5);

        Scene here = new Scene(), elsewhere = new Scene();
        // The owner is the player of another world. setReturnable(true) makes the disc try to
        // return, and it still drops once.
        DiscProjectile disc = new DiscProjectile(here.world, elsewhere.player, new class_1799(ModItems.DISCS.get(DiscType.ICE), 1));
        disc.setReturnable(true);
        here.world.method_8649(disc);
        here.run();
        assertEquals(1, here.drops().size(), "owner in another world");
    }

    @Test
    void discFromTheEntityTypeDropsItself() {
        Scene s = new Scene();
        // A disc made from the entity type is given no stack. After one tick it is gone and a fire
        // disc item lies in its place.
        s.world.method_8649(ModEntities.DISC.method_5883(s.world, class_3730.field_16461));
        s.ticks(1);
        assertTrue(s.discs().isEmpty());
        assertEquals("1 solneren:fire_disc", s.drops().get(0).stack.toString());
    }

    @Test
    void earlyRemovalDropsOnce() {
        Scene s = new Scene();
        s.use(DiscType.LIGHTNING);
        DiscProjectile disc = s.discs().get(0);
        // Removing the disc from outside before it ticks must leave exactly one drop and nothing
        // in the inventory over the following ticks.
        disc.method_5650(class_1297.class_5529.field_26998);
        disc.method_31472();
        s.ticks(5);
        assertEquals(1, s.drops().size());
        assertTrue(s.inventory().isEmpty());
    }

    /** Black-hole field ticks each spawn 6 field_23190 particles; its impact and finale spawn 150. */
    static int blackHoleFieldTicks(int rainbowTicks, int blackHoleTicks) {
        // Weight only on gravity makes the rainbow disc run the black-hole element.
        cfg().rainbowElementWeights = Map.of("gravity", 1);
        cfg().disc(DiscType.RAINBOW).durationTicks = rainbowTicks;
        cfg().disc(DiscType.BLACK_HOLE).durationTicks = blackHoleTicks;
        Scene s = new Scene();
        s.hostile(4);
        s.use(DiscType.RAINBOW);
        s.run();
        // Strips the 150 burst particles and divides by 6 per field tick. For example, 330
        // particles give (330 - 150) / 6 = 30 ticks.
        return (s.world.particles.get("field_23190") - 150) / 6;
    }

    @Test
    void rainbowFieldIsCappedByRainbowDurationButLastsTwentyTicks() {
        // The field lasts the shorter of the two durations: 30 of 50 here and 50 of 200 next. It
        // never lasts under 20 ticks, since a rainbow duration of 5 still gives 20.
        assertEquals(30, blackHoleFieldTicks(50, 30));
        assertEquals(50, blackHoleFieldTicks(50, 200));
        assertEquals(20, blackHoleFieldTicks(5, 200));
    }
}
