/*
 * Decides which biome stands in for each biome that the config lists as disabled, for one set of
 * biome holders from a biome source. The constructor reads the disabled set, picks a fallback
 * holder and builds sorted lookups of the enabled holders. After that, replacementFor only reads
 * those lookups. The static warning flags are shared by every instance, so each of those warnings
 * is logged once per JVM, or once per id for missing replacements. The all-disabled warning is
 * tracked per instance instead.
 */
package com.example.biomeremover.biome;

import com.example.biomeremover.BiomeRemoverMod;
import com.example.biomeremover.config.BiomeRemoverConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public final class BiomeDisableController {
    /**
     * First choice for the fallback holder, looked up in the Forge biome registry.
     */
    private static final ResourceLocation PLAINS_BIOME_ID = new ResourceLocation("minecraft", "plains");
    /**
     * compareAndSet on these flags lets only the first caller that flips a flag log its warning,
     * even across threads.
     */
    private static final AtomicBoolean NULL_BIOME_HOLDER_WARNING_LOGGED = new AtomicBoolean();
    private static final AtomicBoolean UNRESOLVED_BIOME_HOLDER_WARNING_LOGGED = new AtomicBoolean();
    private static final AtomicBoolean MISSING_FALLBACK_WARNING_LOGGED = new AtomicBoolean();
    /**
     * Concurrent set of ids already warned about; add returns true only the first time an id is
     * seen.
     */
    private static final Set<ResourceLocation> MISSING_REPLACEMENT_WARNINGS = ConcurrentHashMap.newKeySet();

    private final Set<ResourceLocation> disabledBiomes;
    /**
     * Lists are filled in sorted id order, so index 0 of each list is the lowest m_135815_ within
     * that m_135827_ group.
     */
    private final Map<String, List<Holder<Biome>>> enabledByNamespace = new LinkedHashMap<>();
    private final List<Holder<Biome>> allEnabled = new ArrayList<>();
    private final Holder<Biome> fallbackBiome;
    /**
     * True only if at least one supplied holder resolves to a disabled id.
     */
    private final boolean sourceContainsDisabledBiomes;

    /**
     * Plain per-instance flag, unlike the static atomic flags above.
     */
    private boolean warnedAllDisabled;

    public BiomeDisableController(Iterable<Holder<Biome>> availableBiomes) {
        // Must be assigned before buildEnabledLookup runs, because that method reads
        // disabledBiomes to split disabled from enabled holders.
        this.disabledBiomes = BiomeRemoverConfig.getDisabledBiomes();
        this.fallbackBiome = resolveFallbackBiome(availableBiomes);
        this.sourceContainsDisabledBiomes = buildEnabledLookup(availableBiomes);
    }

    public boolean hasDisabledBiomes() {
        return !this.disabledBiomes.isEmpty();
    }

    /**
     * This can be false while hasDisabledBiomes is true, when the config disables ids this source
     * never supplies.
     */
    public boolean needsReplacement() {
        return this.sourceContainsDisabledBiomes;
    }

    public Holder<Biome> fallbackBiome() {
        return this.fallbackBiome;
    }

    /**
     * Never returns null. An id that is unresolvable or not disabled returns the input, or the
     * fallback when the input is null. A disabled id goes to the first enabled biome with the same
     * namespace, then to the first enabled biome overall, and otherwise keeps the original.
     */
    public Holder<Biome> replacementFor(@Nullable Holder<Biome> originalBiome) {
        // Null when the holder itself is null or its key cannot be resolved; both cases pass the
        // holder through unchanged.
        ResourceLocation biomeId = resolveBiomeId(originalBiome);
        if (biomeId == null || !this.disabledBiomes.contains(biomeId)) {
            return originalBiome != null ? originalBiome : this.fallbackBiome;
        }

        // Example: with mod:a disabled and mod:b plus minecraft:x enabled, mod:a gets mod:b,
        // because it is in the same m_135827_ group.
        List<Holder<Biome>> sameNamespace = this.enabledByNamespace.get(biomeId.m_135827_());
        if (sameNamespace != null && !sameNamespace.isEmpty()) {
            return sameNamespace.get(0);
        }

        // Example: with mod:a disabled and only minecraft:x enabled, the same-group list is
        // absent, so the first holder in the sorted overall list is used.
        if (!this.allEnabled.isEmpty()) {
            return this.allEnabled.get(0);
        }

        // Reached only when every supplied holder resolved to a disabled id, so allEnabled is
        // empty.
        if (!this.warnedAllDisabled) {
            this.warnedAllDisabled = true;
            BiomeRemoverMod.LOGGER.warn("All biomes in the active biome source are disabled. Keeping original biome {}.", biomeId);
        }

        warnMissingReplacement(biomeId);

        return originalBiome != null ? originalBiome : this.fallbackBiome;
    }

    /**
     * Deduplicates the holders by id, keeping the first holder seen for each id. It then fills the
     * enabled lookups and returns whether any id was disabled.
     */
    private boolean buildEnabledLookup(Iterable<Holder<Biome>> availableBiomes) {
        Map<ResourceLocation, Holder<Biome>> uniqueBiomes = new LinkedHashMap<>();
        for (Holder<Biome> holder : availableBiomes) {
            ResourceLocation biomeId = resolveBiomeId(holder);
            // Holders with no resolvable id are dropped, so they are never treated as enabled or
            // disabled.
            if (biomeId != null) {
                uniqueBiomes.putIfAbsent(biomeId, holder);
            }
        }

        boolean containsDisabledBiome = false;
        List<Map.Entry<ResourceLocation, Holder<Biome>>> sortedBiomes = new ArrayList<>(uniqueBiomes.entrySet());
        // Sorting by m_135827_ and then m_135815_ makes the index-0 picks in replacementFor
        // independent of the order the source yields its holders.
        sortedBiomes.sort(Comparator
                .comparing((Map.Entry<ResourceLocation, Holder<Biome>> biomeEntry) -> biomeEntry.getKey().m_135827_())
                .thenComparing(biomeEntry -> biomeEntry.getKey().m_135815_()));

        for (Map.Entry<ResourceLocation, Holder<Biome>> entry : sortedBiomes) {
            ResourceLocation biomeId = entry.getKey();
            if (this.disabledBiomes.contains(biomeId)) {
                containsDisabledBiome = true;
                continue;
            }

            Holder<Biome> holder = entry.getValue();
            this.enabledByNamespace.computeIfAbsent(biomeId.m_135827_(), ignored -> new ArrayList<>()).add(holder);
            this.allEnabled.add(holder);
        }

        return containsDisabledBiome;
    }

    @Nullable
    private ResourceLocation resolveBiomeId(@Nullable Holder<Biome> holder) {
        if (holder == null) {
            if (NULL_BIOME_HOLDER_WARNING_LOGGED.compareAndSet(false, true)) {
                BiomeRemoverMod.LOGGER.warn("Received null biome holder while resolving biome replacement. Using original or fallback biome.");
            }
            return null;
        }

        return holder.m_203543_()
                .map(ResourceKey::m_135782_)
                .orElseGet(() -> {
                    if (UNRESOLVED_BIOME_HOLDER_WARNING_LOGGED.compareAndSet(false, true)) {
                        BiomeRemoverMod.LOGGER.warn("Biome holder could not be resolved to a ResourceLocation. Using original or fallback biome.");
                    }
                    return null;
                });
    }

    /**
     * Tries minecraft:plains, then the first registry key that has a holder, then the first
     * non-null supplied holder. It throws if none exists, and that exception propagates out of the
     * constructor.
     */
    private Holder<Biome> resolveFallbackBiome(Iterable<Holder<Biome>> availableBiomes) {
        ResourceKey<Biome> plainsKey = ResourceKey.m_135785_(Registries.f_256952_, PLAINS_BIOME_ID);
        Holder<Biome> plainsHolder = ForgeRegistries.BIOMES.getHolder(plainsKey).orElse(null);
        if (plainsHolder != null) {
            return plainsHolder;
        }

        Holder<Biome> registryFallback = ForgeRegistries.BIOMES.getKeys().stream()
                .map(id -> ForgeRegistries.BIOMES.getHolder(ResourceKey.m_135785_(Registries.f_256952_, id)).orElse(null))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
        if (registryFallback != null) {
            return registryFallback;
        }

        for (Holder<Biome> holder : availableBiomes) {
            if (holder != null) {
                if (MISSING_FALLBACK_WARNING_LOGGED.compareAndSet(false, true)) {
                    BiomeRemoverMod.LOGGER.warn("Could not resolve minecraft:plains from the biome registry. Falling back to the first biome exposed by the active biome source.");
                }
                return holder;
            }
        }

        throw new IllegalStateException("Could not resolve any fallback biome holder.");
    }

    /**
     * Logs at most once per id for the life of the JVM, because the set is static.
     */
    private void warnMissingReplacement(ResourceLocation biomeId) {
        if (MISSING_REPLACEMENT_WARNINGS.add(biomeId)) {
            BiomeRemoverMod.LOGGER.warn("Disabled biome {} has no valid replacement in the active biome source. Using original or fallback biome.", biomeId);
        }
    }
}
