/*
 * Registers FilteringBiomeSource's codec as biomeremover:filtering in the worldgen/biome_source
 * registry, so a biome source of that type can be named and serialized. BIOME_SOURCES does nothing
 * until BiomeRemoverMod attaches it to the mod event bus.
 */
package com.example.biomeremover.biome;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class BiomeRemoverBiomeSources {
    public static final DeferredRegister<Codec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(new ResourceLocation("worldgen/biome_source"), "biomeremover");

    public static final RegistryObject<Codec<FilteringBiomeSource>> FILTERING =
            BIOME_SOURCES.register("filtering", () -> FilteringBiomeSource.CODEC);

    private BiomeRemoverBiomeSources() {
    }
}
