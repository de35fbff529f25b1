/* Stand-in for Fabric API's loot table source, written from the mod's calls; not its code. */
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource { VANILLA }
