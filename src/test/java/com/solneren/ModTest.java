/*
 * Base of every test class. Its static block clears the config file and runs both entrypoints
 * once, main before client, and a reload before each test undoes whatever a test changed through
 * cfg(). modify drives the loot listener, and Scene builds a small world, throws discs from the
 * player's hand and ticks until they are gone. Scene also has helpers that read what is left:
 * discs, dropped items, inventory stacks and sounds.
 */
package com.solneren;

import com.solneren.entity.DiscProjectile;
import com.solneren.item.ModItems;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeEach;

/** Starts the mod once as the host does, and resets the settings to the file's before each test. */
abstract class ModTest {

    /**
     * Must match the path that ECConfig reads and writes.
     */
    static final Path CONFIG = Path.of("config", "solneren.json");

    static {
        try {
            // Deleting first makes the initial load write the defaults instead of reading a file
            // left by an earlier run.
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A static block runs once, when the class is first initialized, so registration happens
        // once per run and is shared by all test classes.
        new SolneRen().onInitialize();
        new SolneRenClient().onInitializeClient();
    }

    @BeforeEach
    void reloadConfig() {
        // load() replaces the object that cfg() returns, so values set by the previous test are
        // gone.
        ECConfig.load();
    }

    static ECConfig cfg() {
        return ECConfig.get();
    }

    /** Fires the loot table event for the table with an empty builder, as the game does on load. */
    static class_52.class_53 modify(String table) {
        class_52.class_53 builder = new class_52.class_53();
        // The key is built from the table id; the lookup is an anonymous empty one and the source
        // is always VANILLA.
        LootTableEvents.MODIFY.invoker().modifyLootTable(
                class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.tryParse(table)),
                builder, LootTableSource.VANILLA, new class_7225.class_7874() { });
        return builder;
    }

    /** A stand-in server world with a player at the origin facing +z. */
    static final class Scene {
        final class_3218 world = new class_3218(1L);
        final class_3222 player = new class_3222(world);

        Scene() {
            world.method_8649(player);
        }

        <T extends class_1309> T at(double z, T mob) {
            mob.method_33574(new class_243(0, 0, z));
            world.method_8649(mob);
            return mob;
        }

        class_1569 hostile(double z) {
            return at(z, new class_1569(world));
        }

        class_1269 use(DiscType type, int count) {
            // The type and count apply only when the hand is empty. Otherwise whatever is left in
            // hand is used again, which the second throw in JobsTest relies on.
            if (player.hand.isEmpty()) player.hand = new class_1799(ModItems.DISCS.get(type), count);
            return player.hand.method_7909().method_7836(world, player, class_1268.MAIN_HAND);
        }

        class_1269 use(DiscType type) {
            return use(type, 1);
        }

        List<DiscProjectile> discs() {
            return world.entities.stream().filter(e -> e instanceof DiscProjectile).map(e -> (DiscProjectile) e).toList();
        }

        void ticks(int n) {
            for (int i = 0; i < n; i++) world.tick();
        }

        /** Ticks until no disc is left; returns how many ticks that took. */
        int run() {
            int t = 0;
            // Stops after 2000 ticks so a disc that never leaves cannot hang a test; the caller
            // then gets 2000.
            while (!discs().isEmpty() && t < 2000) {
                world.tick();
                t++;
            }
            return t;
        }

        List<class_1542> drops() {
            return world.entities.stream().filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
        }

        List<class_1799> inventory() {
            // Empty slots may be null or hold an empty stack, and both are skipped.
            return java.util.Arrays.stream(player.method_31548().slots).filter(s -> s != null && !s.isEmpty()).toList();
        }

        int sounds(String id) {
            return Collections.frequency(world.sounds, id);
        }
    }
}
