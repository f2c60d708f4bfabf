package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's MapCodec. */
public final class MapCodec<A> {
    /**
     * Ignores the getter, which DataFixerUpper's forGetter keeps for encoding.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(); }
}
