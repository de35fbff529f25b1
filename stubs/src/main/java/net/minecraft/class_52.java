/* Stand-in for the game's loot table and its builder, written from the mod's calls; not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private class_52() {
    }

    public static final class class_53 {
        public final List<class_55> pools = new ArrayList<>();

        public class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }
    }
}
