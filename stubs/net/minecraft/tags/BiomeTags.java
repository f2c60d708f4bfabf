package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Minecraft 1.20.1's BiomeTags. */
public final class BiomeTags {
    public static final TagKey<Biome> f_215817_ = new TagKey<>(new ResourceLocation("is_overworld"));
    public static final TagKey<Biome> f_207612_ = new TagKey<>(new ResourceLocation("is_nether"));
    public static final TagKey<Biome> f_215818_ = new TagKey<>(new ResourceLocation("is_end"));
}
