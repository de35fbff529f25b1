/*
 * Exercises DiscAbilities directly, without throwing a disc: the rule for which living entities an
 * ability may touch, the weighted pick of the rainbow element, and the cap on the lightning chain.
 * Eligibility is walked case by case, with affectPassiveMobs and affectPlayers switched on part
 * way through. The order of the assertions therefore matters, because each block relies on the
 * flags set above it.
 */
package com.solneren;

import static org.junit.jupiter.api.Assertions.*;

import com.solneren.entity.DiscAbilities;

import java.util.Map;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class DiscAbilitiesTest extends ModTest {

    @Test
    void eligibility() {
        Scene s = new Scene();
        class_3222 owner = s.player;
        class_1569 hostile = new class_1569(s.world);
        assertTrue(DiscAbilities.eligible(hostile, owner));
        // A null owner is allowed and does not exclude the target.
        assertTrue(DiscAbilities.eligible(hostile, null));
        assertFalse(DiscAbilities.eligible(owner, owner));
        hostile.health = 0;
        assertFalse(DiscAbilities.eligible(hostile, owner), "dead");
        assertFalse(DiscAbilities.eligible(new class_1531(s.world), owner));

        class_1569 teammate = new class_1569(s.world);
        // Sharing a team name with the owner excludes a mob, and so does being the owner's
        // vehicle.
        teammate.team = owner.team = "red";
        assertFalse(DiscAbilities.eligible(teammate, owner));
        class_1569 mount = new class_1569(s.world);
        owner.vehicle = mount;
        assertFalse(DiscAbilities.eligible(mount, owner), "connected through a vehicle");
        owner.vehicle = null;

        class_1321 pet = new class_1321(s.world);
        class_1429 animal = new class_1429(s.world);
        assertFalse(DiscAbilities.eligible(animal, owner));
        assertFalse(DiscAbilities.eligible(pet, owner));
        cfg().affectPassiveMobs = true;
        assertTrue(DiscAbilities.eligible(animal, owner));
        // A class_1321 that is not tamed passes as an animal. Once tamed, it is spared even with
        // passive mobs allowed.
        assertTrue(DiscAbilities.eligible(pet, owner), "an untamed tameable is an animal");
        pet.tamed = true;
        assertFalse(DiscAbilities.eligible(pet, owner));

        class_3222 other = new class_3222(s.world);
        assertFalse(DiscAbilities.eligible(other, owner));
        cfg().affectPlayers = true;
        assertTrue(DiscAbilities.eligible(other, owner));
        // Creative and spectator players stay excluded even with affectPlayers on.
        other.creative = true;
        assertFalse(DiscAbilities.eligible(other, owner), "creative");
        other.creative = false;
        other.spectator = true;
        assertFalse(DiscAbilities.eligible(other, owner), "spectator");
    }

    @Test
    void rainbowPickWalksCumulativeWeightsAndFallsBackToFire() {
        cfg().rainbowElementWeights = Map.of("fire", 3, "ice", 1);
        int[] roll = {0};
        // The random source checks that the bound is the weight total, 3 + 1 = 4, and returns the
        // chosen roll. Rolls 0 to 2 fall in fire's share and 3 in ice's.
        class_5819 fixed = new class_5819(0) {
            @Override
            public int method_43048(int bound) {
                assertEquals(4, bound);
                return roll[0];
            }
        };
        roll[0] = 2;
        assertEquals(DiscType.FIRE, DiscAbilities.pickRainbowElement(fixed));
        roll[0] = 3;
        assertEquals(DiscType.ICE, DiscAbilities.pickRainbowElement(fixed));
        // With weights 0 and -2 the total is not positive. The bound check above would fail if a
        // roll were drawn, so fire comes back without one.
        cfg().rainbowElementWeights = Map.of("ice", 0, "wind", -2);
        assertEquals(DiscType.FIRE, DiscAbilities.pickRainbowElement(fixed));
    }

    @Test
    void lightningChainStopsAtItsCap() {
        // With a cap of 2 only a and b are struck. That gives 3 bolts, one more than the struck
        // mobs, just as three mobs give 4 in JobsTest.
        cfg().disc(DiscType.LIGHTNING).maxAffectedEntities = 2;
        Scene s = new Scene();
        class_1569 a = s.hostile(4), b = s.hostile(6), c = s.hostile(8);
        s.use(DiscType.LIGHTNING);
        s.run();
        assertTrue(a.health < 20 && b.health < 20);
        assertEquals(20, c.health);
        assertEquals(3, s.world.bolts);
    }
}
