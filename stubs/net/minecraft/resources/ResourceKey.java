package net.minecraft.resources;

import net.minecraft.core.Registry;

/** Stand-in for Minecraft 1.20.1's ResourceKey. */
public record ResourceKey<T>(ResourceKey<?> registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Unlike Minecraft, keys are not interned.
        return new ResourceKey<>(registry, location);
    }

    public ResourceLocation m_135782_() { return location; }
}
