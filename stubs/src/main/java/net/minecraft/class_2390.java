/* Stand-in for the game's dust particle, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_2390 extends class_2394 {
    public final int color;
    public final float scale;

    public class_2390(int color, float scale) {
        super("dust");
        this.color = color;
        this.scale = scale;
    }
}
