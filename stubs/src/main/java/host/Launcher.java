/*
 * Example launcher of the host stand-in: it does the mod loader's part and no more. It reads
 * fabric.mod.json from the classpath, calls each main entrypoint, then each client entrypoint,
 * then runs one command and prints what happened:
 *   throw <item id> [<kind>@<blocks> ...] [--twice] [--creative] [--full]
 *   loot <table id> ...
 *   describe <rarity>
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;

public final class Launcher {

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader r = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a plain class name and built with its no-argument constructor.
        // Fabric Loader also accepts an object entry with an adapter and a value, which
        // getAsString cannot read here.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run here, after all main ones, whereas Fabric Loader runs them
        // only on a physical client.
        for (JsonElement e : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        try {
            switch (args.length == 0 ? "" : args[0]) {
                case "throw" -> throwItem(args);
                case "loot" -> loot(args);
                case "describe" -> describe(args);
                default -> throw new IllegalArgumentException("usage: throw <item id> [<kind>@<blocks> ...] "
                        + "[--twice] [--creative] [--full] | loot <table id> ... | describe <rarity>");
            }
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    private static void throwItem(String[] args) {
        class_2960 id = args.length > 1 ? class_2960.tryParse(args[1]) : null;
        class_1792 item = id == null ? null : class_7923.field_41178.get(id);
        if (item == null) throw new IllegalArgumentException("unknown item id " + (args.length > 1 ? args[1] : "(none)"));
        class_3218 world = new class_3218(0L);
        class_3222 player = new class_3222(world);
        world.method_8649(player);
        player.hand = new class_1799(item, 1);
        boolean twice = false;
        Map<String, class_1309> mobs = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            switch (args[i]) {
                case "--twice" -> twice = true;
                case "--creative" -> player.creative = true;
                case "--full" -> {
                    class_1792 filler = new class_1792(new class_1792.class_1793());
                    while (player.method_31548().method_7394(new class_1799(filler, 64))) {
                    }
                }
                default -> {
                    String[] kindAt = args[i].split("@");
                    class_1309 mob = kindAt.length != 2 ? null : switch (kindAt[0]) {
                        case "hostile" -> new class_1569(world);
                        case "animal" -> new class_1429(world);
                        case "pet" -> {
                            class_1321 pet = new class_1321(world);
                            pet.tamed = true;
                            yield pet;
                        }
                        case "stand" -> new class_1531(world);
                        case "player" -> new class_3222(world);
                        default -> null;
                    };
                    if (mob == null) throw new IllegalArgumentException("bad mob " + args[i] + " (kinds: hostile, animal, pet, stand, player)");
                    try {
                        mob.method_33574(new class_243(0, 0, Double.parseDouble(kindAt[1])));
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("bad distance in " + args[i]);
                    }
                    world.method_8649(mob);
                    mobs.put(args[i], mob);
                }
            }
        }
        System.out.println("use: " + item.method_7836(world, player, class_1268.MAIN_HAND));
        if (twice) System.out.println("use again: " + item.method_7836(world, player, class_1268.MAIN_HAND));
        int ticks = 0;
        while (ticks < 2000 && world.entities.stream().anyMatch(e -> e instanceof class_3857)) {
            world.tick();
            ticks++;
        }
        System.out.println("ticks until no disc is left: " + ticks);
        mobs.forEach((name, m) -> System.out.println(name + ": health " + m.health + ", alive " + m.method_5805()
                + ", fire " + m.fireTicks + ", effects " + m.effects.values() + ", frozen " + m.frozenTicks
                + ", velocity " + m.method_18798()));
        List<class_1799> inventory = new ArrayList<>();
        for (class_1799 s : player.method_31548().slots) {
            if (s != null && !s.isEmpty()) inventory.add(s);
        }
        System.out.println("player: hand " + player.hand + ", inventory " + (inventory.size() > 8
                ? inventory.size() + " stacks" : inventory)
                + ", cooldown " + player.method_7357().ticksLeft.getOrDefault(item, 0) + " ticks");
        System.out.println("particles: " + world.particles.values().stream().mapToInt(Integer::intValue).sum()
                + " " + world.particles);
        System.out.println("sounds: " + world.sounds.size() + " " + world.sounds);
        System.out.println("bolts: " + world.bolts + ", explosions: " + world.explosions.size());
        System.out.println("dropped items: " + world.entities.stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).stack).toList());
    }

    private static void loot(String[] args) {
        for (int i = 1; i < args.length; i++) {
            class_2960 id = class_2960.tryParse(args[i]);
            if (id == null) throw new IllegalArgumentException("malformed table id " + args[i]);
            class_52.class_53 builder = new class_52.class_53();
            // The event gets an empty builder and the VANILLA source for any id. Fabric API
            // instead hands listeners a builder that already holds the table's own pools.
            LootTableEvents.MODIFY.invoker().modifyLootTable(class_5321.method_29179(class_7924.LOOT_TABLE, id),
                    builder, LootTableSource.VANILLA, new class_7225.class_7874() { });
            System.out.println(id + ": " + (builder.pools.isEmpty() ? "no pools added" : builder.pools.size() + " pools added"));
            builder.pools.forEach(p -> System.out.println("pool " + p));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void describe(String[] args) throws Exception {
        Class<? extends Enum> rarity = (Class<? extends Enum>) Class.forName("com.solneren.loot.ChestLoot$Rarity");
        Object r;
        try {
            r = Enum.valueOf(rarity, args[1].toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("give one rarity of " + List.of(rarity.getEnumConstants()));
        }
        Method describe = Class.forName("com.solneren.loot.ChestLoot").getMethod("describe", class_7225.class_7874.class, rarity);
        System.out.println(describe.invoke(null, new class_7225.class_7874() { }, r));
    }
}
