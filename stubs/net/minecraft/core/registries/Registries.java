package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

/** Stand-in for Minecraft 1.20.1's Registries. */
public final class Registries {
    /**
     * Parent is null here, unlike Minecraft's root registry key.
     */
    public static final ResourceKey<Registry<Biome>> f_256952_ = ResourceKey.m_135785_(null, new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Registry<LevelStem>> f_256862_ = ResourceKey.m_135785_(null, new ResourceLocation("dimension"));
}
