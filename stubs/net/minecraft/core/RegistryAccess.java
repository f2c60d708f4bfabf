package net.minecraft.core;

import java.util.Map;
import java.util.Objects;
import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft 1.20.1's RegistryAccess. */
public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // A missing registry throws NullPointerException, not Minecraft's IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(registries.get(key));
    }
}
