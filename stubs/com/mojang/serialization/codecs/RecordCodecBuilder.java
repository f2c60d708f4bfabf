package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's RecordCodecBuilder. */
public final class RecordCodecBuilder<O, F> {
    /**
     * Returns a codec that can neither encode nor decode, unlike DataFixerUpper's.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        builder.apply(new Instance<>());
        return new Codec<>() {};
    }

    public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F, O> constructor) { return new RecordCodecBuilder<>(); }

    public static final class Instance<O> {
        public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) { return field; }
    }
}
