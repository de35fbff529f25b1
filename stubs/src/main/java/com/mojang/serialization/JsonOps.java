/* Stand-in for the serialization library's JSON operations over gson, written from the mod's calls; not its code. */
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (outOps != this) throw new UnsupportedOperationException("only JSON is known here");
        return (U) input;
    }
}
