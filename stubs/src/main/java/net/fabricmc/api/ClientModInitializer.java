/* Stand-in for the mod loader's client entrypoint, written from the mod's calls; not its code. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
