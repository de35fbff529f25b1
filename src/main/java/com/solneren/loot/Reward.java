/*
 * Holds the reward table that ChestLoot.buildPools reads: each record has an item id, a count
 * range, four rarity weights, and an optional display name and enchantment specs. res builds plain
 * stacks, and gear builds single named, enchanted items. Weights follow the common, rare, epic,
 * legendary order of ChestLoot.Rarity. experience_bottle is listed twice, with a small and a large
 * range whose weights shift from the smaller to the larger stack as rarity rises; at RARE both are
 * present with weight 6 each.
 */
package com.solneren.loot;

import java.util.List;

public record Reward(String item, int min, int max, int[] weights, String name, String[] enchants) {

    /**
     * The lookup is by ordinal, so EPIC (ordinal 2) reads the third value; every array built here
     * has exactly four slots, one per Rarity constant.
     */
    public int weight(ChestLoot.Rarity r) {
        return weights[r.ordinal()];
    }

    /**
     * The value is the same for every reward and caps scaled counts in ChestLoot.scale; it never
     * matters for single items, because no set_count is added for them.
     */
    public int stackLimit() {
        return 64;
    }

    /**
     * The item is given without a namespace and gets "minecraft:" prefixed. Name and enchants are
     * null, so ChestLoot adds only a count function when max is above 1.
     */
    private static Reward res(String item, int min, int max, int c, int rr, int e, int l) {
        return new Reward("minecraft:" + item, min, max, new int[]{c, rr, e, l}, null, null);
    }

    /**
     * The count is fixed at 1..1, so ChestLoot skips set_count and the quantity multiplier never
     * applies. Each enchant spec is "id" or "id:level", and a bare id takes the configured OP
     * level, so "mending:1" pins mending at 1 while "protection" follows config.
     */
    private static Reward gear(String item, String name, int c, int rr, int e, int l, String... enchants) {
        return new Reward("minecraft:" + item, 1, 1, new int[]{c, rr, e, l}, name, enchants);
    }

    // {common, rare, epic, legendary} weights
    public static final List<Reward> ALL = List.of(
            // --- raw wealth (stack quantities) ---
            res("diamond_block",          1, 3,  10, 10, 8, 6),
            res("emerald_block",          2, 5,  10, 10, 8, 6),
            res("gold_block",             3, 8,  10, 8,  6, 4),
            res("iron_block",             4, 10, 10, 8,  5, 3),
            res("netherite_ingot",        2, 4,  5,  8,  10, 12),
            res("ancient_debris",         2, 6,  8,  8,  8, 8),
            res("gold_ingot",             32, 64, 8, 6,  4, 2),
            res("diamond",                16, 32, 8, 8,  6, 4),
            res("emerald",                16, 32, 8, 8,  6, 4),
            res("redstone_block",         8, 16, 6,  5,  4, 3),
            res("lapis_block",            8, 16, 6,  5,  4, 3),

            // --- consumables & utility ---
            res("enchanted_golden_apple", 1, 3,  4,  8,  10, 14),
            res("golden_apple",           8, 16, 10, 8,  6, 4),
            res("ender_pearl",            8, 16, 10, 8,  6, 4),
            res("experience_bottle",      16, 32, 10, 6, 2, 0),
            res("experience_bottle",      32, 64, 0,  6, 10, 12),
            res("ender_chest",            1, 1,  3,  4,  4, 4),
            res("totem_of_undying",       1, 1,  3,  5,  6, 6),
            res("nether_star",            1, 1,  0,  1,  3, 6),
            res("dragon_breath",          4, 8,  0,  3,  5, 6),
            res("beacon",                 1, 1,  0,  2,  4, 6),

            // --- named, enchanted gear ---
            gear("netherite_sword",      "OP Netherite Sword",      3, 6, 10, 12, "sharpness", "looting", "fire_aspect", "unbreaking", "sweeping_edge", "mending:1"),
            gear("netherite_pickaxe",    "OP Netherite Pickaxe",    3, 6, 8,  10, "efficiency", "fortune", "unbreaking", "mending:1"),
            gear("netherite_axe",        "OP Netherite Axe",        3, 5, 8,  10, "efficiency", "sharpness", "unbreaking", "mending:1"),
            gear("netherite_shovel",     "OP Netherite Shovel",     2, 4, 6,  8,  "efficiency", "fortune", "unbreaking", "mending:1"),
            gear("netherite_hoe",        "OP Netherite Hoe",        2, 4, 6,  8,  "efficiency", "fortune", "unbreaking", "mending:1"),
            gear("netherite_helmet",     "OP Netherite Helmet",     2, 4, 8,  10, "protection", "unbreaking", "respiration", "aqua_affinity:1", "mending:1"),
            gear("netherite_chestplate", "OP Netherite Chestplate", 2, 4, 8,  10, "protection", "unbreaking", "thorns:3", "mending:1"),
            gear("netherite_leggings",   "OP Netherite Leggings",   2, 4, 8,  10, "protection", "unbreaking", "swift_sneak:3", "mending:1"),
            gear("netherite_boots",      "OP Netherite Boots",      2, 4, 8,  10, "protection", "unbreaking", "feather_falling", "depth_strider:3", "mending:1"),
            gear("bow",                  "OP Bow",                  4, 5, 5,  5,  "power", "punch:5", "flame:1", "infinity:1", "unbreaking"),
            gear("crossbow",             "OP Crossbow",             3, 4, 5,  5,  "quick_charge", "piercing", "unbreaking", "mending:1"),
            gear("trident",              "OP Trident",              2, 4, 5,  6,  "impaling", "loyalty:3", "channeling:1", "unbreaking", "mending:1"),
            gear("shield",               "OP Shield",               4, 5, 5,  5,  "unbreaking", "mending:1")
    );
}
