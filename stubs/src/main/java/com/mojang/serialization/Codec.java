/* Stand-in for the serialization library's codec, written from the mod's calls; not its code. */
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
