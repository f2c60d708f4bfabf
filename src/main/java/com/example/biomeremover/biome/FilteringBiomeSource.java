/*
 * Wraps another BiomeSource and passes every biome that the wrapped source yields through a
 * BiomeDisableController. This applies both when the biomes are listed and when a single point is
 * sampled. The controller is rebuilt lazily whenever BiomeRemoverConfig.version() changes, so
 * config changes reach an installed source without reinstalling it. Wrapping an existing
 * FilteringBiomeSource keeps that source's delegate instead, so filters never nest.
 */
package com.example.biomeremover.biome;

import com.example.biomeremover.config.BiomeRemoverConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public final class FilteringBiomeSource extends BiomeSource {
    /**
     * Only the delegate is encoded; decoding goes through the constructor, which builds a fresh
     * controller.
     */
    public static final Codec<FilteringBiomeSource> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("delegate").forGetter(FilteringBiomeSource::delegate)
    ).apply(instance, FilteringBiomeSource::new));

    private final BiomeSource delegate;
    /**
     * Volatile so a controller rebuilt on one thread becomes visible to sampling on other threads.
     */
    private volatile long controllerVersion = Long.MIN_VALUE;
    private volatile BiomeDisableController controller;

    public FilteringBiomeSource(BiomeSource delegate) {
        // Unwrapping here keeps the delegate chain at most one level deep.
        this.delegate = delegate instanceof FilteringBiomeSource filteringBiomeSource ? filteringBiomeSource.delegate() : delegate;
        this.controller = createController();
        this.controllerVersion = BiomeRemoverConfig.version();
    }

    public BiomeSource delegate() {
        return this.delegate;
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_() {
        return BiomeRemoverBiomeSources.FILTERING.get();
    }

    @Override
    protected Stream<Holder<Biome>> m_274359_() {
        // Disabled biomes that map to the same replacement would otherwise appear twice, so
        // distinct collapses them.
        BiomeDisableController activeController = currentController();
        return this.delegate.m_207840_().stream()
                .map(activeController::replacementFor)
                .filter(Objects::nonNull)
                .distinct();
    }

    @Override
    public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        BiomeDisableController activeController = currentController();
        Holder<Biome> originalBiome = this.delegate.m_203407_(quartX, quartY, quartZ, sampler);

        Holder<Biome> replacementBiome = activeController.replacementFor(originalBiome);
        if (replacementBiome != null) {
            return replacementBiome;
        }

        // Last resort when no replacement is returned: the original holder, or the controller's
        // fallback if the original was null.
        return originalBiome != null ? originalBiome : activeController.fallbackBiome();
    }

    private BiomeDisableController currentController() {
        long version = BiomeRemoverConfig.version();
        // Any version change, up or down, triggers a rebuild. The first call after a config change
        // pays the cost of rebuilding the lookups.
        if (version != this.controllerVersion) {
            this.controller = createController();
            this.controllerVersion = version;
        }

        return this.controller;
    }

    private BiomeDisableController createController() {
        // The controller receives its own list copied from the delegate's current biome listing.
        return new BiomeDisableController(List.copyOf(this.delegate.m_207840_()));
    }
}
