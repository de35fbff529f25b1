/*
 * Registers the disc projectile entity type under the id disc_projectile and stores it in DISC,
 * which DiscProjectile's throw constructors pass to their superclass.
 */
package com.solneren.entity;

import com.solneren.SolneRen;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {

    /**
     * Null until register has run, so no disc can be built earlier.
     */
    public static class_1299<DiscProjectile> DISC;

    public static void register() {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266,
                SolneRen.id("disc_projectile"));
        // The factory DiscProjectile::new matches the (type, level) constructor, which leaves
        // fresh false for entities the type creates itself.
        DISC = class_2378.method_39197(class_7923.field_41177, key,
                class_1299.class_1300.<DiscProjectile>method_5903(DiscProjectile::new, class_1311.field_17715)
                        .method_17687(0.5F, 0.5F)
                        .method_27299(8)
                        .method_27300(2)
                        .method_5905(key));
    }

    private ModEntities() {
    }
}
