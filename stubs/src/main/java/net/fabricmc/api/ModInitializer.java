/* Stand-in for the mod loader's main entrypoint, written from the mod's calls; not its code. */
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
