/*
 * Adds two extra loot pools to vanilla chest loot tables as each table is modified through the
 * Fabric loot-table event. For a table in the "minecraft" namespace that excluded() lets through,
 * rarityFor picks a tier and buildPools turns the config and Reward.ALL into loot-pool JSON. Each
 * pool is then decoded with the pool codec and appended to the table. describe returns the same
 * generated JSON as a string.
 */
package com.solneren.loot;

import com.solneren.DiscType;
import com.solneren.ECConfig;
import com.solneren.SolneRen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_55;
import net.minecraft.class_7225;

public final class ChestLoot {

    private ChestLoot() {
    }

    /**
     * Reward.weight indexes its weight array by ordinal, so these constants must stay in this
     * order; adding a fifth would index past the four-slot arrays.
     */
    public enum Rarity {
        COMMON, RARE, EPIC, LEGENDARY;

        /**
         * Locale.ROOT keeps the result stable under any default locale, so RARE always gives
         * "rare" to match config map keys.
         */
        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * True means the table is left untouched; for example, "chests/village/village_weaponsmith"
     * passes, while any path containing "reward" is skipped.
     */
    private static boolean excluded(String path) {
        // Only regular containers get OP loot. Skip mechanics/dispensers/reward tables.
        return !path.startsWith("chests/")
                || path.contains("reward")
                || path.equals("chests/spawn_bonus_chest")
                || path.equals("chests/jungle_temple_dispenser");
    }

    /**
     * A config override wins only if it names a tier, compared case-insensitively; an unknown
     * override falls through to the built-in rules.
     */
    public static Rarity rarityFor(String path) {
        String override = ECConfig.get().chestRarityOverrides.get(path);
        if (override != null) {
            for (Rarity r : Rarity.values()) {
                if (r.key().equalsIgnoreCase(override)) return r;
            }
        }
        // The LEGENDARY test must come first, because "chests/bastion_treasure" would otherwise
        // match the EPIC "chests/bastion_" prefix.
        if (path.equals("chests/end_city_treasure")
                || path.equals("chests/ancient_city")
                || path.equals("chests/bastion_treasure")) {
            return Rarity.LEGENDARY;
        }
        if (path.startsWith("chests/trial_chambers/")
                || path.equals("chests/woodland_mansion")
                || path.equals("chests/nether_bridge")
                || path.startsWith("chests/bastion_")
                || path.equals("chests/ancient_city_ice_box")) {
            return Rarity.EPIC;
        }
        if (path.equals("chests/simple_dungeon")
                || path.equals("chests/abandoned_mineshaft")
                || path.equals("chests/desert_pyramid")
                || path.equals("chests/jungle_temple")
                || path.equals("chests/buried_treasure")
                || path.startsWith("chests/stronghold_")) {
            return Rarity.RARE;
        }
        // Any unlisted path gets COMMON, including paths outside "chests/", since this method does
        // no exclusion of its own.
        return Rarity.COMMON;
    }

    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            ECConfig cfg = ECConfig.get();
            class_2960 id = key.method_29177();
            // A disabled flag stops all changes before any pool is built.
            if (!cfg.chestLootEnabled) return;
            // Putting the literal first means a null method_12836() value gives false instead of
            // throwing.
            if (!"minecraft".equals(id.method_12836())) return;
            if (excluded(id.method_12832())) return;

            Rarity rarity = rarityFor(id.method_12832());
            // Pools are built fresh for each table, so they reflect the config at the moment that
            // table is modified.
            for (JsonObject pool : buildPools(rarity)) {
                var ops = registries.method_57093(JsonOps.INSTANCE);
                // resultOrPartial logs a decode error and keeps any partial result; if nothing
                // decodes, the pool is skipped and the remaining pools still go on.
                class_55.field_45795.parse(ops, pool)
                        .resultOrPartial(err -> SolneRen.LOGGER.error(
                                "Invalid OP loot pool for {}: {}", id, err))
                        .ifPresent(tableBuilder::pool);
            }
        });
    }

    /** Builds the two OP pools (discs, rewards) for the given rarity from current config. */
    public static List<JsonObject> buildPools(Rarity rarity) {
        ECConfig cfg = ECConfig.get();
        List<JsonObject> pools = new ArrayList<>();

        // Pool 1: the disc. Exactly one per eligible chest.
        JsonObject discPool = new JsonObject();
        discPool.addProperty("rolls", 1);
        JsonArray discEntries = new JsonArray();
        // RAINBOW's weight comes from the per-rarity map and defaults to 1 when that rarity has no
        // key; every other disc shares discWeight.
        for (DiscType t : DiscType.values()) {
            int weight = (t == DiscType.RAINBOW)
                    ? cfg.rainbowWeight.getOrDefault(rarity.key(), 1)
                    : cfg.discWeight;
            // The null arguments give a bare entry with no functions, so the disc drops as a
            // single item.
            discEntries.add(entry("solneren:" + t.itemId(), weight, null, null, null, null));
        }
        discPool.add("entries", discEntries);
        pools.add(discPool);

        // Pool 2: rewards.
        JsonObject rewardPool = new JsonObject();
        JsonObject rolls = new JsonObject();
        // Each roll picks one weighted entry, so a range of 2 to 4 gives two to four reward
        // stacks, and the same entry can come up more than once.
        rolls.addProperty("type", "minecraft:uniform");
        rolls.addProperty("min", cfg.extraRewardRollsMin);
        rolls.addProperty("max", cfg.extraRewardRollsMax);
        rewardPool.add("rolls", rolls);
        JsonArray entries = new JsonArray();
        for (Reward r : Reward.ALL) {
            int w = r.weight(rarity);
            // Entries with zero weight, such as nether_star at COMMON, are left out of the pool
            // entirely.
            if (w <= 0) continue;
            int min = scale(r.min(), cfg.quantityMultiplier, r.stackLimit());
            // Math.max keeps the range from being inverted. For example, gold_ingot 32–64 at ×1.5
            // gives 48 and 96, which is capped to 64, so the count is 48–64; at ×3 both cap to 64,
            // giving a fixed count.
            int max = Math.max(min, scale(r.max(), cfg.quantityMultiplier, r.stackLimit()));
            // Single-item rewards such as gear and beacon get no set_count, so the quantity
            // multiplier never affects them.
            entries.add(entry(r.item(), w,
                    r.max() > 1 ? min : null,
                    r.max() > 1 ? max : null,
                    r.name(), r.enchants()));
        }
        rewardPool.add("entries", entries);
        pools.add(rewardPool);
        return pools;
    }

    private static int scale(int v, double mult, int limit) {
        // The result is rounded and then clamped to [1, limit]; for example, 3 at ×0.2 rounds to
        // 1, and 1 at ×0.2 rounds to 0, which is raised to 1.
        return Math.max(1, Math.min(limit, (int) Math.round(v * mult)));
    }

    private static JsonObject entry(String item, int weight, Integer min, Integer max,
                                    String name, String[] enchants) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "minecraft:item");
        e.addProperty("name", item);
        e.addProperty("weight", weight);

        // Functions are added in this order: count, then enchantments, then name.
        JsonArray functions = new JsonArray();
        if (min != null) {
            JsonObject f = new JsonObject();
            f.addProperty("function", "minecraft:set_count");
            // Integer.equals compares values, so an equal min and max become a fixed count instead
            // of a uniform range.
            if (min.equals(max)) {
                f.addProperty("count", min);
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("type", "minecraft:uniform");
                c.addProperty("min", min);
                c.addProperty("max", max);
                f.add("count", c);
            }
            functions.add(f);
        }
        if (enchants != null && enchants.length > 0) {
            JsonObject f = new JsonObject();
            f.addProperty("function", "minecraft:set_enchantments");
            JsonObject map = new JsonObject();
            for (String spec : enchants) {
                // A spec is either "id" or "id:level"; "thorns:3" gives level 3, a bare
                // "sharpness" takes opEnchantLevel, and a non-numeric level throws
                // NumberFormatException.
                String[] parts = spec.split(":");
                int level = parts.length > 1 ? Integer.parseInt(parts[1]) : ECConfig.get().opEnchantLevel;
                map.addProperty("minecraft:" + parts[0], level);
            }
            f.add("enchantments", map);
            // With add set to false, the listed levels are set instead of being added to any level
            // already on the item.
            f.addProperty("add", false);
            functions.add(f);
        }
        if (name != null) {
            JsonObject f = new JsonObject();
            f.addProperty("function", "minecraft:set_name");
            JsonObject text = new JsonObject();
            text.addProperty("text", name);
            text.addProperty("color", "gold");
            text.addProperty("italic", false);
            f.add("name", text);
            // The gold, non-italic text is applied to the item_name target.
            f.addProperty("target", "item_name");
            functions.add(f);
        }
        // The functions key is left out when it would be empty, which keeps plain entries such as
        // discs minimal.
        if (!functions.isEmpty()) e.add("functions", functions);
        return e;
    }

    /** Dumps the generated loot JSON for a rarity. */
    public static String describe(class_7225.class_7874 unused, Rarity rarity) {
        // List.toString joins each JsonObject's compact JSON inside brackets, giving "[{disc
        // pool}, {reward pool}]".
        return buildPools(rarity).toString();
    }
}
