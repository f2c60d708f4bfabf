/*
 * Keeps the mod's list of disabled biome ids in a Forge config and mirrors it into a concurrent
 * set that lookups read. The set is rebuilt through refreshCache on this spec's load and reload
 * events, after each write through setDisabledBiomes, and by reloadFromDisk. Each rebuild bumps a
 * version counter so callers can tell the set may have changed. A write updates the config value
 * first, then the cache, then saves to disk. reloadFromDisk only works after a load event has
 * stored the active config.
 */
package com.example.biomeremover.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.example.biomeremover.BiomeRemoverMod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "biomeremover", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BiomeRemoverConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The spec rejects entries that fail isValidBiomeId; an empty list is allowed and is the
     * default.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_BIOMES = BUILDER
            .comment("Biome ids disabled for newly generated chunks. Example: [\"minecraft:desert\", \"biomesoplenty:lavender_field\"]")
            .defineListAllowEmpty("disabledBiomes", List.of(), BiomeRemoverConfig::isValidBiomeId);

    /**
     * Built after every define call on BUILDER, so DISABLED_BIOMES is part of this spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Parsed view of DISABLED_BIOMES; isBiomeDisabled and getDisabledBiomes read it instead of the
     * config value.
     */
    private static final Set<ResourceLocation> DISABLED_CACHE = ConcurrentHashMap.newKeySet();
    /**
     * Starts at 0 and goes up by one on each refreshCache, so a value that differs from one stored
     * earlier means the set was rebuilt.
     */
    private static final AtomicLong VERSION = new AtomicLong();
    /**
     * Null until a load or reload event for SPEC arrives; while null, reloadFromDisk returns false
     * and setDisabledBiomes skips the second save.
     */
    private static volatile ModConfig activeConfig;

    private BiomeRemoverConfig() {}

    @SubscribeEvent
    public static void onConfigLoading(final ModConfigEvent.Loading event) {
        // The identity check skips events for other mods' specs posted on the same bus.
        if (event.getConfig().getSpec() == SPEC) {
            activeConfig = event.getConfig();
            refreshCache();
        }
    }

    @SubscribeEvent
    public static void onConfigReloading(final ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == SPEC) {
            activeConfig = event.getConfig();
            refreshCache();
        }
    }

    public static Set<ResourceLocation> getDisabledBiomes() {
        // Returns a read-only copy, so later cache rebuilds do not show through it.
        return Collections.unmodifiableSet(new LinkedHashSet<>(DISABLED_CACHE));
    }

    public static boolean isBiomeDisabled(final ResourceLocation biomeId) {
        return DISABLED_CACHE.contains(biomeId);
    }

    public static long version() {
        return VERSION.get();
    }

    public static void setBiomeDisabled(final ResourceLocation biomeId, final boolean disabled) {
        // Works on a copy of the cache so the change is persisted through setDisabledBiomes;
        // adding an id already present still writes, saves and bumps the version.
        final Set<ResourceLocation> updated = new LinkedHashSet<>(DISABLED_CACHE);
        if (disabled) {
            updated.add(biomeId);
        } else {
            updated.remove(biomeId);
        }
        setDisabledBiomes(updated);
    }

    public static void setDisabledBiomes(final Collection<ResourceLocation> biomeIds) {
        // Stored as sorted strings: {minecraft:savanna, minecraft:desert} is saved as
        // ["minecraft:desert", "minecraft:savanna"], so file order does not depend on input order.
        final List<String> serialized = biomeIds.stream()
                .map(ResourceLocation::toString)
                .sorted()
                .toList();
        DISABLED_BIOMES.set(serialized);
        refreshCache();
        SPEC.save();
        if (activeConfig != null) {
            activeConfig.save();
        }
    }

    public static boolean reloadFromDisk() {
        final ModConfig config = activeConfig;
        if (config == null) {
            return false;
        }

        final CommentedConfig configData = config.getConfigData();
        // Only a file-backed config can be re-read; the file is loaded, handed to the spec, and
        // the cache is rebuilt from the new values.
        if (configData instanceof FileConfig fileConfig) {
            fileConfig.load();
            SPEC.acceptConfig(configData);
            SPEC.afterReload();
            refreshCache();
            return true;
        }

        BiomeRemoverMod.LOGGER.warn("Biome Remover config could not be reloaded because the backing config is not file-based.");
        return false;
    }

    private static void refreshCache() {
        // Clearing first drops ids that were removed from the config; ids for which m_135820_
        // returns null are logged and skipped, so one bad entry does not stop the rebuild.
        DISABLED_CACHE.clear();
        for (final String rawId : DISABLED_BIOMES.get()) {
            final ResourceLocation biomeId = ResourceLocation.m_135820_(rawId);
            if (biomeId != null) {
                DISABLED_CACHE.add(biomeId);
            } else {
                BiomeRemoverMod.LOGGER.warn("Ignoring invalid biome id '{}' in config.", rawId);
            }
        }
        VERSION.incrementAndGet();
    }

    private static boolean isValidBiomeId(final Object value) {
        // Validator for list entries: non-strings and strings for which m_135820_ returns null are
        // rejected.
        return value instanceof String stringValue && ResourceLocation.m_135820_(stringValue) != null;
    }

    /**
     * Returns a new mutable list on each call, holding the same two ids shown in the
     * DISABLED_BIOMES comment.
     */
    public static List<String> exampleConfigValue() {
        final List<String> example = new ArrayList<>();
        example.add("minecraft:desert");
        example.add("biomesoplenty:lavender_field");
        return example;
    }
}
