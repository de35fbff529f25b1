/*
 * Throws a disc on use. If the held stack is not on cooldown, the server spawns a DiscProjectile
 * carrying a one-count copy, aimed from the player's pitch and yaw at the configured speed. It
 * then plays a throw sound, starts the type's cooldown and takes one from the held stack.
 */
package com.solneren.item;

import com.solneren.DiscType;
import com.solneren.ECConfig;
import com.solneren.entity.DiscProjectile;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DiscItem extends class_1792 {

    public final DiscType type;

    public DiscItem(class_1792.class_1793 properties, DiscType type) {
        super(properties);
        this.type = type;
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_7357().method_7904(stack)) {
            // A cooling stack returns field_5814 without throwing.
            return class_1269.field_5814;
        }
        if (level instanceof class_3218 serverLevel) {
            ECConfig cfg = ECConfig.get();
            class_1799 thrown = stack.method_46651(1);
            DiscProjectile disc = new DiscProjectile(serverLevel, player, thrown);
            // Return is allowed only when returnEnabled is set and method_56992 is false;
            // otherwise the disc vanishes after its flight and yields no item.
            disc.setReturnable(cfg.returnEnabled && !player.method_56992());
            disc.method_24919(player, player.method_36455(), player.method_36454(), 0.0F,
                    (float) cfg.projectileSpeed, 0.0F);
            serverLevel.method_8649(disc);

            serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14873, class_3419.field_15248, 0.8F,
                    0.6F + level.method_8409().method_43057() * 0.3F);

            // The cooldown length comes from this item's own DiscType entry in the config.
            player.method_7357().method_62835(stack, cfg.disc(this.type).cooldownTicks);
            stack.method_57008(1, player);
        }
        // Both sides return field_5812, including the client, where nothing is spawned.
        return class_1269.field_5812;
    }
}
