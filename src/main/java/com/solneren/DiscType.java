/*
 * The seven disc elements. itemId() is the item path; field marks the elements that hold a
 * hovering field after impact.
 */
package com.solneren;

import java.util.Locale;

public enum DiscType {
    FIRE(false), ICE(false), LIGHTNING(false), TORNADO(true), DESTRUCTION(false), BLACK_HOLE(true), RAINBOW(false);

    public final boolean field;

    DiscType(boolean field) {
        this.field = field;
    }

    public String itemId() {
        return name().toLowerCase(Locale.ROOT) + "_disc";
    }
}
