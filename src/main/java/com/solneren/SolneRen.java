/*
 * The mod's main entrypoint, named in fabric.mod.json. onInitialize loads the config, then
 * registers the disc items, the disc entity type and the chest loot listener.
 */
package com.solneren;

import com.solneren.entity.ModEntities;
import com.solneren.item.ModItems;
import com.solneren.loot.ChestLoot;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SolneRen implements ModInitializer {

    public static final String MOD_ID = "solneren";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ECConfig.load();
        ModItems.register();
        ModEntities.register();
        ChestLoot.register();
    }
}
