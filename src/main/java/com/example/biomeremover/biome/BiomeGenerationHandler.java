/*
 * Replaces the biome source of each server level's chunk generator with a FilteringBiomeSource,
 * writing it into a reflected ChunkGenerator field. Levels are wrapped as they load, and again for
 * every level once the server has started. The second pass is harmless, because
 * injectFilteringBiomeSource returns early when a level is already wrapped. After that pass, each
 * configured disabled id is checked against the first level's biome registry. The field is
 * resolved during class initialization, so a lookup failure there surfaces as an initialization
 * error for the handler.
 */
package com.example.biomeremover.biome;

import com.example.biomeremover.BiomeRemoverMod;
import com.example.biomeremover.config.BiomeRemoverConfig;

import java.lang.reflect.Field;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "biomeremover", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BiomeGenerationHandler {
    /**
     * Resolved once and shared by every injection.
     */
    private static final Field BIOME_SOURCE_FIELD = resolveBiomeSourceField();

    private BiomeGenerationHandler() {
    }

    /** Wraps a server level's biome source as it loads, before its spawn area is generated. */
    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            injectFilteringBiomeSource(level);
        }
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Covers levels whose load event did not install the wrapper.
        for (ServerLevel level : event.getServer().m_129785_()) {
            injectFilteringBiomeSource(level);
        }

        ServerLevel referenceLevel = event.getServer().m_129783_();
        // If there is no reference level, the configured ids are not checked.
        if (referenceLevel == null) {
            return;
        }

        for (ResourceLocation biomeId : BiomeRemoverConfig.getDisabledBiomes()) {
            logUnknownConfiguredBiome(referenceLevel, biomeId);
        }
    }

    public static void injectFilteringBiomeSource(ServerLevel level) {
        ChunkGenerator generator = level.m_7726_().m_8481_();
        // Skips levels that are already wrapped. This keeps one FilteringBiomeSource per generator
        // no matter how many events fire.
        if (generator.m_62218_() instanceof FilteringBiomeSource) {
            return;
        }

        try {
            // The new source wraps the current one, so the generator's original source stays
            // reachable through delegate().
            BIOME_SOURCE_FIELD.set(generator, new FilteringBiomeSource(generator.m_62218_()));
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Failed to install filtering biome source.", exception);
        }

        BiomeRemoverMod.LOGGER.info("Installed filtering biome source for level {}.", level.m_46472_().m_135782_());
    }

    public static void logUnknownConfiguredBiome(ServerLevel level, ResourceLocation biomeId) {
        // Only warns; a disabled id missing from the registry is still kept in the config set.
        if (!level.m_9598_().m_175515_(Registries.f_256952_).m_7804_(biomeId)) {
            BiomeRemoverMod.LOGGER.warn("Configured disabled biome {} is not present in the active registry.", biomeId);
        }
    }

    private static Field resolveBiomeSourceField() {
        try {
            // Tries the field by name first. If that fails, it uses the first declared field whose
            // type is BiomeSource.
            Field field = ChunkGenerator.class.getDeclaredField("biomeSource");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException primaryException) {
            for (Field field : ChunkGenerator.class.getDeclaredFields()) {
                if (field.getType().getName().equals("net.minecraft.world.level.biome.BiomeSource")) {
                    field.setAccessible(true);
                    return field;
                }
            }
            throw new IllegalStateException("Could not resolve ChunkGenerator biome source field.", primaryException);
        }
    }
}
