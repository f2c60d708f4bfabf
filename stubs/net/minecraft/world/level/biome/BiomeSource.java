package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's BiomeSource. */
public abstract class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = new Codec<>() {};
    /** A saved world names a source by its codec's id here. */
    public static final Registry<Codec<? extends BiomeSource>> TYPES = new Registry<>(null);

    protected abstract Codec<? extends BiomeSource> m_5820_();

    protected abstract Stream<Holder<Biome>> m_274359_();

    public abstract Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

    /**
     * Recollected on each call, mutable; Minecraft memoizes an immutable set.
     */
    public Set<Holder<Biome>> m_207840_() { return m_274359_().collect(Collectors.toCollection(LinkedHashSet::new)); }

    public static ResourceLocation typeOf(BiomeSource source) { return TYPES.m_7981_(source.m_5820_()); }
}
