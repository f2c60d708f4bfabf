package com.mojang.serialization;

/** Stand-in for DataFixerUpper's Codec: nothing is serialized here, so a codec is a value that registries and fields name. */
public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
}
