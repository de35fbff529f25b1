/*
 * Creates and registers one DiscItem for each DiscType constant. Each item gets a stack size of 1
 * and a two-line lore built from lore(t) plus a fixed hint. Its rarity depends only on whether the
 * type is RAINBOW. DISCS keeps each item by its type for later lookup.
 */
package com.solneren.item;

import com.solneren.DiscType;
import com.solneren.SolneRen;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class ModItems {

    /**
     * Filled by register; DiscProjectile reads its FIRE entry as its default item.
     */
    public static final Map<DiscType, class_1792> DISCS = new EnumMap<>(DiscType.class);

    /**
     * The switch expression has no default, so a DiscType constant without a case here fails to
     * compile.
     */
    private static String[] lore(DiscType t) {
        return switch (t) {
            case FIRE -> new String[]{"Fire trail, fiery explosion, burning + second fire burst"};
            case ICE -> new String[]{"Snowflake trail, freezing blast, slowness + frost burst"};
            case LIGHTNING -> new String[]{"Lightning strike that chains between hostile mobs"};
            case TORNADO -> new String[]{"Spawns a tornado that lifts and pulls hostile mobs"};
            case DESTRUCTION -> new String[]{"Energy explosion, shockwave and final energy burst"};
            case BLACK_HOLE -> new String[]{"Temporary gravity field that pulls hostile mobs in"};
            case RAINBOW -> new String[]{"Random elemental power + rainbow final burst"};
        };
    }

    public static void register() {
        for (DiscType t : DiscType.values()) {
            class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SolneRen.id(t.itemId()));
            // Only the first element of lore is shown, in field_1080 formatting, followed by the
            // fixed hint in field_1063.
            List<class_2561> lines = List.of(
                    class_2561.method_43470(lore(t)[0]).method_27692(class_124.field_1080),
                    class_2561.method_43470("Right-click to throw").method_27692(class_124.field_1063));
            class_1792.class_1793 props = new class_1792.class_1793()
                    .method_63686(key)
                    .method_7889(1)
                    .method_7894(t == DiscType.RAINBOW ? class_1814.field_8904 : class_1814.field_8903)
                    .method_57349(class_9334.field_49632, new class_9290(lines));
            // The value returned by method_39197 is stored, so DISCS holds the same instance the
            // registry holds.
            DISCS.put(t, class_2378.method_39197(class_7923.field_41178, key, new DiscItem(props, t)));
        }
    }

    private ModItems() {
    }
}
