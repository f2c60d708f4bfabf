package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

/** Stand-in for Forge 47's IForgeRegistry. */
public record IForgeRegistry<T>(Registry<T> registry) {
    public Optional<Holder<T>> getHolder(ResourceKey<T> key) { return registry.m_203636_(key).map(holder -> holder); }

    public Set<ResourceLocation> getKeys() { return registry.m_6566_(); }
}
