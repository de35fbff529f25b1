/*
 * Runs each job of the mod end to end in the Scene world of ModTest. The jobs are registration of
 * the items, entity type and loot listener, a throw and its cooldown, the return of a missed disc,
 * and target filtering. Then come the impact of each of the seven elements, the chest pools and
 * their JSON description, the config file round trip, and the client renderer with its assets.
 * Mobs start at 20 health, so each damage assertion reads as 20 minus the expected amount.
 * Defaults from the config file apply unless a test changes cfg() itself.
 */
package com.solneren;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solneren.entity.DiscProjectile;
import com.solneren.entity.ModEntities;
import com.solneren.item.DiscItem;
import com.solneren.item.ModItems;
import com.solneren.loot.ChestLoot;

import java.nio.file.Files;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** One test for each job the mod does, through its entrypoints and the stand-in world. */
class JobsTest extends ModTest {

    @Test
    void startRegistersItemsEntityTypeAndLootListener() {
        // Each element is registered under solneren:<name>_disc as the same DiscItem that ModItems
        // holds, with a stack size of 1 and two lore lines. Only the rainbow disc gets
        // class_1814.field_8904.
        for (DiscType t : DiscType.values()) {
            class_1792 item = class_7923.field_41178.get(SolneRen.id(t.itemId()));
            assertSame(ModItems.DISCS.get(t), item);
            assertEquals(t, ((DiscItem) item).type);
            assertEquals(1, item.settings.maxCount);
            assertEquals(2, ((class_9290) item.settings.components.get(class_9334.field_49632)).lines().size());
            assertEquals(t == DiscType.RAINBOW ? class_1814.field_8904 : class_1814.field_8903, item.settings.rarity);
        }
        assertSame(ModEntities.DISC, class_7923.field_41177.get(SolneRen.id("disc_projectile")));
        // simple_dungeon is a chest table, so it gets both the disc pool and the reward pool.
        assertEquals(2, modify("minecraft:chests/simple_dungeon").pools.size());
    }

    @Test
    void throwSpawnsAimedDiscStartsCooldownAndTakesOne() {
        Scene s = new Scene();
        // With two discs in hand the throw succeeds. It spawns one disc carrying a single item and
        // moving at projectileSpeed along +z, the player's facing, plays one throw sound and
        // starts the item's cooldown.
        assertEquals(class_1269.field_5812, s.use(DiscType.FIRE, 2));
        DiscProjectile disc = s.discs().get(0);
        assertEquals("1 solneren:fire_disc", disc.method_7495().toString());
        assertEquals(cfg().projectileSpeed, disc.method_18798().field_1350, 1e-6);
        assertEquals(1, s.sounds("field_14873"));
        assertEquals(cfg().disc(DiscType.FIRE).cooldownTicks, s.player.method_7357().ticksLeft.get(disc.method_7495().method_7909()));
        assertEquals(1, s.player.hand.getCount());
        // While the cooldown runs, a second use fails: no second disc appears and the remaining
        // disc stays in hand.
        assertEquals(class_1269.field_5814, s.use(DiscType.FIRE), "a cooling stack throws nothing");
        assertEquals(1, s.discs().size());
        assertEquals(1, s.player.hand.getCount());
    }

    @Test
    void missedDiscTurnsBackAndIsHandedBack() {
        Scene s = new Scene();
        s.use(DiscType.ICE);
        int ticks = s.run();
        // The flight must outlast maxFlightTicks plus returnDelayTicks, 100 + 10 = 110 with the
        // defaults, and the disc then comes back into the inventory rather than onto the ground.
        assertTrue(ticks > cfg().maxFlightTicks + cfg().returnDelayTicks, "ticks " + ticks);
        assertEquals("[1 solneren:ice_disc]", s.inventory().toString());
        assertTrue(s.drops().isEmpty());
        assertEquals(1, s.sounds("field_15197"));
    }

    @Test
    void onlyEligibleTargetsAreHit() {
        Scene s = new Scene();
        class_1321 pet = s.at(4, new class_1321(s.world));
        pet.tamed = true;
        class_1429 animal = s.at(4.5, new class_1429(s.world));
        class_1531 stand = s.at(5, new class_1531(s.world));
        class_1569 hostile = s.hostile(6);
        s.use(DiscType.FIRE);
        s.run();
        // The tamed pet, the animal and the class_1531 keep their 20 health each, 60 in all, while
        // the hostile behind them is hit.
        assertEquals(60, pet.health + animal.health + stand.health, "spared");
        assertTrue(hostile.health < 20);
    }

    @Test
    void fireBurnsThenBurstsFiveTicksLater() {
        Scene s = new Scene();
        class_1569 target = s.hostile(4);
        s.use(DiscType.FIRE);
        while (target.health == 20) s.ticks(1);
        ECConfig.Disc fire = cfg().disc(DiscType.FIRE);
        // The hit deals the damage, 8 by default, leaving 12, and sets effectTicks of fire. Four
        // ticks later nothing more has happened. On the fifth, a burst brings the total to 1.4
        // times the damage: 20 - 11.2 = 8.8.
        assertEquals(20 - fire.damage, target.health, 1e-4);
        assertEquals(fire.effectTicks, target.fireTicks);
        s.ticks(4);
        assertEquals(20 - fire.damage, target.health, 1e-4);
        s.ticks(1);
        assertEquals(20 - fire.damage * 1.4, target.health, 1e-4);
        assertTrue(s.world.particles.get("field_11240") > 0);
    }

    @Test
    void iceSlowsAndFreezes() {
        Scene s = new Scene();
        class_1569 target = s.hostile(4);
        s.use(DiscType.ICE);
        s.run();
        ECConfig.Disc ice = cfg().disc(DiscType.ICE);
        // Ice also totals 1.4 times its damage, 6 x 1.4 = 8.4, leaving 11.6. It also applies the
        // field_5909 effect with amplifier (int) strength, 2 by default, and sets 40 frozen ticks.
        assertEquals(20 - ice.damage * 1.4, target.health, 1e-4);
        assertEquals(new class_1293(class_1294.field_5909, ice.effectTicks, (int) ice.strength), target.effects.get(class_1294.field_5909));
        assertEquals(40, target.frozenTicks);
        assertEquals(1, s.sounds("field_27848"));
    }

    @Test
    void lightningChainsWithFalloffAndNoRevisit() {
        Scene s = new Scene();
        class_1569 a = s.hostile(4), b = s.hostile(6), c = s.hostile(8);
        s.use(DiscType.LIGHTNING);
        s.run();
        // Each jump keeps 0.85 of the damage before it, giving 10, 8.5 and 7.225 with the default
        // 10.
        double dmg = cfg().disc(DiscType.LIGHTNING).damage;
        assertEquals(20 - dmg, a.health, 1e-4);
        assertEquals(20 - dmg * 0.85, b.health, 1e-4);
        assertEquals(20 - dmg * 0.85 * 0.85, c.health, 1e-4);
        assertEquals(4, s.world.bolts, "one bolt at the hit, one per jump");
    }

    @Test
    void tornadoHoldsItsFieldLiftingThenFinale() {
        Scene s = new Scene();
        class_1569 target = s.hostile(4);
        s.use(DiscType.TORNADO);
        // Six ticks into the field the target is moving upward. Over the whole field the
        // field_47723 sound plays once per 20 ticks, 100 / 20 = 5 times. The finale deals the
        // damage once and applies the field_5906 effect.
        s.ticks(6);
        assertTrue(target.method_18798().field_1351 > 0, "lifted");
        s.run();
        ECConfig.Disc tornado = cfg().disc(DiscType.TORNADO);
        assertEquals(tornado.durationTicks / 20, s.sounds("field_47723"));
        assertEquals(20 - tornado.damage, target.health, 1e-4);
        assertTrue(target.effects.containsKey(class_1294.field_5906));
    }

    @Test
    void destructionKnocksBackAndExplodesBlocksOnlyWhenAllowed() {
        // Runs once without and once with environmentalBlockDamage. The hit totals 1.4 times the
        // damage either way, 12 x 1.4 = 16.8, and pushes the target toward +z. An explosion is
        // recorded only when blocks may be damaged.
        for (boolean blocks : new boolean[]{false, true}) {
            cfg().environmentalBlockDamage = blocks;
            Scene s = new Scene();
            class_1569 target = s.hostile(4);
            s.use(DiscType.DESTRUCTION);
            s.run();
            assertEquals(20 - cfg().disc(DiscType.DESTRUCTION).damage * 1.4, target.health, 1e-4);
            assertTrue(target.method_18798().field_1350 > 0, "pushed away from the hit");
            assertEquals(blocks ? 1 : 0, s.world.explosions.size());
        }
    }

    @Test
    void blackHolePullsTargetsInThenFinale() {
        Scene s = new Scene();
        // The mob at z 9 is 5 blocks beyond the struck one. Within six ticks it moves toward -z,
        // and at the finale both take the damage exactly once, 8 by default.
        class_1569 hit = s.hostile(4), far = s.hostile(9);
        s.use(DiscType.BLACK_HOLE);
        s.ticks(6);
        assertTrue(far.method_18798().field_1350 < 0, "pulled toward the core");
        s.run();
        double dmg = cfg().disc(DiscType.BLACK_HOLE).damage;
        assertEquals(20 - dmg, hit.health, 1e-4);
        assertEquals(20 - dmg, far.health, 1e-4);
    }

    @Test
    void rainbowRunsTheWeightedElementAndItsBurst() {
        // Only ice has weight, so the rainbow disc must run ice. The checks are the field_5909
        // effect, 1.4 times the ice damage and one field_14800 sound.
        cfg().rainbowElementWeights = Map.of("ice", 1);
        Scene s = new Scene();
        class_1569 target = s.hostile(4);
        s.use(DiscType.RAINBOW);
        s.run();
        assertTrue(target.effects.containsKey(class_1294.field_5909), "ice was picked");
        assertEquals(20 - cfg().disc(DiscType.ICE).damage * 1.4, target.health, 1e-4);
        assertEquals(1, s.sounds("field_14800"));
    }

    @Test
    void chestTablesGetDiscAndRewardPools() {
        var pools = modify("minecraft:chests/simple_dungeon").pools;
        // There are seven disc entries, one per DiscType, with the rainbow disc at index 6. Its
        // weight is that of the rare tier, which ChestLootTest gives simple_dungeon. The reward
        // pool rolls between extraRewardRollsMin and extraRewardRollsMax.
        assertEquals(7, pools.get(0).entries.size());
        assertEquals("solneren:rainbow_disc", pools.get(0).entries.get(6).item().toString());
        assertEquals(cfg().rainbowWeight.get("rare"), pools.get(0).entries.get(6).weight());
        assertEquals(cfg().extraRewardRollsMin, pools.get(1).rollsMin);
        assertEquals(cfg().extraRewardRollsMax, pools.get(1).rollsMax);
        assertFalse(pools.get(1).entries.isEmpty());
    }

    @Test
    void describeGivesThePoolsAsJson() {
        // describe takes a registry lookup, here null, and gives a JSON array of the two pools.
        // The legendary reward pool lists a nether star.
        JsonArray pools = JsonParser.parseString(ChestLoot.describe(null, ChestLoot.Rarity.LEGENDARY)).getAsJsonArray();
        assertEquals(2, pools.size());
        assertTrue(pools.get(1).toString().contains("minecraft:nether_star"));
    }

    @Test
    void configIsWrittenWhenAbsentAndReadWhenPresent() throws Exception {
        try {
            // Deleting the file makes load() write the defaults. After maxFlightTicks is edited to
            // 3 and reloaded, a throw ends within 3 + returnDelayTicks + 10 ticks, which the
            // default 100 could not do. The finally block deletes the file and writes the defaults
            // again, so later tests see them.
            Files.delete(CONFIG);
            ECConfig.load();
            String written = Files.readString(CONFIG);
            assertTrue(written.contains("\"maxFlightTicks\": 100"), written);
            Files.writeString(CONFIG, written.replace("\"maxFlightTicks\": 100", "\"maxFlightTicks\": 3"));
            ECConfig.load();
            Scene s = new Scene();
            s.use(DiscType.FIRE);
            assertTrue(s.run() < 3 + cfg().returnDelayTicks + 10);
        } finally {
            Files.deleteIfExists(CONFIG);
            ECConfig.load();
        }
    }

    @Test
    void clientRendersTheDiscAndItemsHaveNamesAndModels() throws Exception {
        class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(ModEntities.DISC);
        // The registered renderer factory builds a class_953. Every registered item needs a lang
        // key plus item definition, model and texture files under assets/solneren.
        assertInstanceOf(class_953.class, factory.create(new class_5617.class_5618()));
        var lang = JsonParser.parseString(new String(getClass().getResourceAsStream("/assets/solneren/lang/en_us.json").readAllBytes()))
                .getAsJsonObject();
        assertTrue(lang.has("entity.solneren.disc_projectile"));
        for (class_2960 id : class_7923.field_41178.entries().keySet()) {
            assertTrue(lang.has("item.solneren." + id.path()), id.toString());
            for (String file : new String[]{"items/" + id.path() + ".json", "models/item/" + id.path() + ".json",
                    "textures/item/" + id.path() + ".png"}) {
                assertNotNull(getClass().getResource("/assets/solneren/" + file), file);
            }
        }
    }
}
