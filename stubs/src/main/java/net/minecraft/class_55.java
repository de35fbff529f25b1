/* Stand-in for the game's loot pool and its codec, written from the mod's calls; not the game's code. */
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A pool as read: rolls, then item entries with weight, count range, enchantments and name. */
public final class class_55 {
    public static final Codec<class_55> field_45795 = new Codec<>() {
        @Override
        public <T> DataResult<class_55> parse(DynamicOps<T> ops, T input) {
            try {
                return DataResult.success(decode(object(ops.convertTo(JsonOps.INSTANCE, input), "pool")));
            } catch (RuntimeException e) {
                return DataResult.error(e::getMessage);
            }
        }
    };

    public record Entry(class_2960 item, int weight, int countMin, int countMax, Map<class_2960, Integer> enchantments,
                        String name) {
    }

    public final int rollsMin, rollsMax;
    public final List<Entry> entries;

    private class_55(int[] rolls, List<Entry> entries) {
        this.rollsMin = rolls[0];
        this.rollsMax = rolls[1];
        this.entries = entries;
    }

    private static class_55 decode(JsonObject pool) {
        List<Entry> entries = new ArrayList<>();
        for (JsonElement e : required(pool, "entries").getAsJsonArray()) {
            JsonObject entry = object(e, "entry");
            // Only item entries are read, while the game's pools also take other entry types, such
            // as tags and nested loot tables.
            if (!"minecraft:item".equals(string(required(entry, "type"), "type"))) {
                throw new IllegalArgumentException("Unknown entry type " + entry.get("type"));
            }
            class_2960 item = id(required(entry, "name"));
            int weight = entry.has("weight") ? integer(entry.get("weight"), "weight") : 1;
            if (weight < 1) throw new IllegalArgumentException("Weight must be at least 1: " + weight + " for " + item);
            int[] count = {1, 1};
            Map<class_2960, Integer> enchantments = new LinkedHashMap<>();
            String name = null;
            for (JsonElement f : entry.has("functions") ? entry.getAsJsonArray("functions") : new com.google.gson.JsonArray()) {
                JsonObject function = object(f, "function");
                switch (string(required(function, "function"), "function")) {
                    // The add flag of set_count is not read, so the count always replaces and
                    // never adds as the game allows.
                    case "minecraft:set_count" -> count = range(required(function, "count"), "count");
                    case "minecraft:set_enchantments" -> {
                        for (Map.Entry<String, JsonElement> ench : object(required(function, "enchantments"), "enchantments").entrySet()) {
                            enchantments.put(id(new com.google.gson.JsonPrimitive(ench.getKey())), integer(ench.getValue(), "level"));
                        }
                    }
                    case "minecraft:set_name" -> name = string(required(object(required(function, "name"), "name"), "text"), "text");
                    // Other functions fail here, though the game accepts many more, and conditions
                    // on entries and functions are not read at all.
                    default -> throw new IllegalArgumentException("Unknown function " + function.get("function"));
                }
            }
            entries.add(new Entry(item, weight, count[0], count[1], enchantments, name));
        }
        // Only rolls is read, and bonus_rolls and the pool's conditions, which the game applies,
        // are ignored.
        return new class_55(range(required(pool, "rolls"), "rolls"), entries);
    }

    /** A number, or a minecraft:uniform min/max. */
    private static int[] range(JsonElement e, String what) {
        if (!e.isJsonObject()) {
            int n = integer(e, what);
            return new int[]{n, n};
        }
        JsonObject o = e.getAsJsonObject();
        // Only constant and uniform providers are read, while the game also has others, such as
        // binomial.
        if (!"minecraft:uniform".equals(string(required(o, "type"), "type"))) {
            throw new IllegalArgumentException("Unknown number provider " + o.get("type"));
        }
        return new int[]{integer(required(o, "min"), "min"), integer(required(o, "max"), "max")};
    }

    private static JsonElement required(JsonObject o, String key) {
        if (!o.has(key)) throw new IllegalArgumentException("Missing field " + key);
        return o.get(key);
    }

    private static JsonObject object(JsonElement e, String what) {
        if (!e.isJsonObject()) throw new IllegalArgumentException("Not an object: " + what);
        return e.getAsJsonObject();
    }

    private static int integer(JsonElement e, String what) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new IllegalArgumentException("Not a number: " + what);
        return e.getAsInt();
    }

    private static String string(JsonElement e, String what) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw new IllegalArgumentException("Not a string: " + what);
        return e.getAsString();
    }

    private static class_2960 id(JsonElement e) {
        class_2960 id = class_2960.tryParse(string(e, "id"));
        if (id == null) throw new IllegalArgumentException("Malformed id " + e);
        return id;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("rolls " + rollsMin + (rollsMax != rollsMin ? "-" + rollsMax : ""));
        for (Entry e : entries) {
            s.append("\n  ").append(e.item).append(" weight ").append(e.weight).append(" count ").append(e.countMin);
            if (e.countMax != e.countMin) s.append('-').append(e.countMax);
            if (!e.enchantments.isEmpty()) s.append(' ').append(e.enchantments);
            if (e.name != null) s.append(" \"").append(e.name).append('"');
        }
        return s.toString();
    }
}
