/* Stand-in for the game's registry wrapper and its lookup, written from the mod's calls; not the game's code. */
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    interface class_7874 {
        default <V> class_6903<V> method_57093(DynamicOps<V> ops) {
            return new class_6903<>(ops);
        }
    }
}
