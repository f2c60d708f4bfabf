package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Forge 47's ForgeRegistries. */
public final class ForgeRegistries {
    /**
     * Starts empty; no game biomes load here.
     */
    public static final IForgeRegistry<Biome> BIOMES = new IForgeRegistry<>(new Registry<>(Registries.f_256952_));
}
