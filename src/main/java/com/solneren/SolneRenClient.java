/*
 * The mod's client entrypoint: the disc entity is drawn by the game's flying-item renderer, which
 * shows the carried stack.
 */
package com.solneren;

import com.solneren.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_953;

public class SolneRenClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.DISC, class_953::new);
    }
}
