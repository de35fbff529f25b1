/*
 * The mod's settings, read with Gson from config/solneren.json under the game's directory; the file
 * is written with the defaults when absent. Settings missing from the file keep their defaults.
 */
package com.solneren;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class ECConfig {

    /**
     * Pretty printing writes one setting per line in the form "key": value, which JobsTest edits
     * by string replacement.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the process's working directory; ModTest deletes the
     * same path.
     */
    private static final Path FILE = Path.of("config", "solneren.json");
    /**
     * Null until load() runs. Each load() replaces it with a new object, so a reference taken from
     * get() before a reload keeps the old values.
     */
    private static ECConfig instance;

    /**
     * Disc has no no-argument constructor, so Gson builds a Disc from the file without running the
     * constructor. A field missing from one disc entry is therefore 0 rather than its default
     * here.
     */
    public static class Disc {
        public double radius, damage, strength;
        public int effectTicks, maxAffectedEntities, durationTicks, cooldownTicks;

        Disc(double radius, double damage, double strength, int effectTicks, int maxAffectedEntities,
             int durationTicks, int cooldownTicks) {
            this.radius = radius;
            this.damage = damage;
            this.strength = strength;
            this.effectTicks = effectTicks;
            this.maxAffectedEntities = maxAffectedEntities;
            this.durationTicks = durationTicks;
            this.cooldownTicks = cooldownTicks;
        }
    }

    // Throw and return
    public boolean returnEnabled = true;
    public double projectileSpeed = 1.2;
    public int returnDelayTicks = 10;
    public double returnMaxDistance = 128.0;
    public double returnSpeed = 1.2;
    public int maxFlightTicks = 100;

    // Abilities
    public boolean affectPlayers = false;
    public boolean affectPassiveMobs = false;
    public double particleDensity = 1.0;
    public boolean environmentalBlockDamage = false;
    /**
     * The keys are element names, not DiscType names. A TreeMap sorts them, so the written file
     * has a fixed order, which Map.of alone would not give.
     */
    public Map<String, Integer> rainbowElementWeights = new TreeMap<>(Map.of(
            "fire", 1, "ice", 1, "lightning", 1, "wind", 1, "energy", 1, "gravity", 1));

    // Chest loot
    public boolean chestLootEnabled = true;
    /**
     * Keys are table paths without the namespace, and values name a rarity. ChestLootTest shows
     * the name matched regardless of case and an unknown name ignored.
     */
    public Map<String, String> chestRarityOverrides = new LinkedHashMap<>();
    public int discWeight = 10;
    /**
     * Weight of the rainbow disc entry in the disc pool, for each chest rarity.
     */
    public Map<String, Integer> rainbowWeight = new TreeMap<>(Map.of(
            "common", 1, "rare", 2, "epic", 4, "legendary", 8));
    /**
     * Roll range of the reward pool, the second of the two pools added to a chest table.
     */
    public int extraRewardRollsMin = 2;
    public int extraRewardRollsMax = 4;
    public double quantityMultiplier = 1.0;
    public int opEnchantLevel = 10;

    // One entry per DiscType, keyed by its lower-case name.
    public Map<String, Disc> discs = new LinkedHashMap<>();

    {
        // Arguments run radius, damage, strength, effectTicks, maxAffectedEntities, durationTicks,
        // cooldownTicks. A discs object in the file replaces this whole map rather than merging
        // into it, so an element left out of the file has no entry and disc() gives null for it.
        discs.put("fire", new Disc(4.0, 8.0, 0.0, 100, 12, 0, 40));
        discs.put("ice", new Disc(4.0, 6.0, 2.0, 100, 12, 0, 40));
        discs.put("lightning", new Disc(6.0, 10.0, 0.0, 0, 5, 0, 60));
        discs.put("tornado", new Disc(6.0, 6.0, 0.4, 0, 16, 100, 100));
        discs.put("destruction", new Disc(5.0, 12.0, 0.0, 0, 16, 0, 80));
        discs.put("black_hole", new Disc(8.0, 8.0, 0.3, 0, 24, 120, 120));
        discs.put("rainbow", new Disc(5.0, 8.0, 1.0, 80, 12, 100, 100));
    }

    /**
     * The key is the enum name in lower case, the same text that itemId() puts before "_disc";
     * BLACK_HOLE gives black_hole.
     */
    public Disc disc(DiscType type) {
        return discs.get(type.name().toLowerCase(Locale.ROOT));
    }

    public static ECConfig get() {
        return instance;
    }

    /** Reads the file, or writes it with the defaults when absent. */
    public static ECConfig load() {
        // An empty file makes Gson return null, which leaves instance null. Any I/O failure is
        // rethrown unchecked with the absolute path, so a failing load stops
        // SolneRen.onInitialize.
        try {
            if (Files.exists(FILE)) {
                try (Reader r = Files.newBufferedReader(FILE)) {
                    instance = GSON.fromJson(r, ECConfig.class);
                }
            } else {
                instance = new ECConfig();
                // The config directory may not exist yet, and the writer below would fail without
                // it.
                Files.createDirectories(FILE.getParent());
                try (Writer w = Files.newBufferedWriter(FILE)) {
                    GSON.toJson(instance, w);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read or write " + FILE.toAbsolutePath(), e);
        }
        return instance;
    }
}
