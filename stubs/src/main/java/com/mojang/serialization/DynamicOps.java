/* Stand-in for the serialization library's data format operations, written from the mod's calls; not its code. */
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** Hands the input over in the format of outOps. */
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
