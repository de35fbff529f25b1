/*
 * Checks the chest loot rules in ChestLoot: which rarity tier a table path gets and how the
 * overrides in the config change it, which tables get no added pools, how reward counts and
 * enchantment levels come out, and that a pool that cannot be decoded is logged and skipped. Pools
 * come either from ChestLoot.buildPools or from the modify helper of ModTest, which fires the loot
 * event on an empty builder. Each test may change cfg() freely, since ModTest reloads the settings
 * before the next test.
 */
package com.solneren;

import static com.solneren.loot.ChestLoot.Rarity.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.solneren.loot.ChestLoot;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.minecraft.class_55;

import org.junit.jupiter.api.Test;

class ChestLootTest extends ModTest {

    /**
     * Finds an entry by item name in the second pool, the reward pool. It returns null when the
     * item is absent, so a missing item fails the caller with a NullPointerException.
     */
    static JsonObject reward(ChestLoot.Rarity rarity, String item) {
        for (var e : ChestLoot.buildPools(rarity).get(1).getAsJsonArray("entries")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(item)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    void rarityTiersAndOverrides() {
        assertEquals(LEGENDARY, ChestLoot.rarityFor("chests/bastion_treasure"));
        assertEquals(EPIC, ChestLoot.rarityFor("chests/bastion_bridge"));
        assertEquals(RARE, ChestLoot.rarityFor("chests/stronghold_library"));
        assertEquals(COMMON, ChestLoot.rarityFor("chests/village/village_weaponsmith"));
        // The whole override map is replaced. "Epic" still resolves despite its case, while
        // "mythic" names no rarity and leaves the table at its own tier.
        cfg().chestRarityOverrides = Map.of("chests/village/village_weaponsmith", "Epic", "chests/simple_dungeon", "mythic");
        assertEquals(EPIC, ChestLoot.rarityFor("chests/village/village_weaponsmith"));
        assertEquals(RARE, ChestLoot.rarityFor("chests/simple_dungeon"), "an unknown override falls through");
    }

    @Test
    void excludedTablesOtherNamespacesAndDisabledLootAreUntouched() {
        // Trial chamber rewards, the spawn bonus chest and the jungle temple dispenser get
        // nothing. Entity tables and tables outside the minecraft namespace get nothing either.
        for (String table : new String[]{"minecraft:chests/trial_chambers/reward", "minecraft:chests/spawn_bonus_chest",
                "minecraft:chests/jungle_temple_dispenser", "minecraft:entities/zombie", "othermod:chests/simple_dungeon"}) {
            assertTrue(modify(table).pools.isEmpty(), table);
        }
        cfg().chestLootEnabled = false;
        assertTrue(modify("minecraft:chests/simple_dungeon").pools.isEmpty());
    }

    @Test
    void countsAreScaledCappedAndFixedWhenEqual() {
        // With 1.5 the gold ingot count becomes a uniform range of 48 to 64, its upper end held at
        // the 64 cap. With 3 both ends reach 64, and the count collapses to the plain number 64.
        cfg().quantityMultiplier = 1.5;
        JsonObject count = reward(COMMON, "minecraft:gold_ingot").getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals("{\"type\":\"minecraft:uniform\",\"min\":48,\"max\":64}", count.get("count").toString());
        cfg().quantityMultiplier = 3;
        count = reward(COMMON, "minecraft:gold_ingot").getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals(64, count.get("count").getAsInt());
        assertFalse(reward(RARE, "minecraft:beacon").has("functions"), "single items get no set_count");
    }

    @Test
    void enchantmentLevelsComeFromTheSpecOrTheOpLevel() {
        // Protection takes opEnchantLevel, while thorns 3 and mending 1 keep the levels set in the
        // entry.
        cfg().opEnchantLevel = 7;
        var fn = reward(EPIC, "minecraft:netherite_chestplate").getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals("minecraft:set_enchantments", fn.get("function").getAsString());
        JsonObject levels = fn.getAsJsonObject("enchantments");
        assertEquals(7, levels.get("minecraft:protection").getAsInt());
        assertEquals(3, levels.get("minecraft:thorns").getAsInt());
        assertEquals(1, levels.get("minecraft:mending").getAsInt());
    }

    @Test
    void poolThatFailsToDecodeIsLoggedAndSkipped() {
        // A disc weight of 0 makes the disc pool fail to decode, so it is dropped with an error
        // and only the reward pool is added.
        cfg().discWeight = 0;
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The error is expected on System.err, so the stream is swapped for an autoflushing buffer
        // and restored in finally even if an assertion fails.
        System.setErr(new PrintStream(log, true));
        try {
            var pools = modify("minecraft:chests/end_city_treasure").pools;
            assertEquals(1, pools.size());
            assertEquals(cfg().extraRewardRollsMin, pools.get(0).rollsMin, "the reward pool is still added");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Invalid OP loot pool for minecraft:chests/end_city_treasure"), log.toString());
    }
}
