/* Stand-in for the game's flying item renderer: it would draw the carried stack; it draws nothing, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    public class_953(class_5617.class_5618 context) {
    }
}
