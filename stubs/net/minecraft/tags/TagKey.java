package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's TagKey. */
public record TagKey<T>(ResourceLocation location) {
}
