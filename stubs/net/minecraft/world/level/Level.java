package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft 1.20.1's Level. */
public abstract class Level {
    private final RegistryAccess registryAccess;
    private final ResourceKey<Level> dimension;

    protected Level(RegistryAccess registryAccess, ResourceKey<Level> dimension) {
        this.registryAccess = registryAccess;
        this.dimension = dimension;
    }

    public RegistryAccess m_9598_() { return registryAccess; }

    public ResourceKey<Level> m_46472_() { return dimension; }
}
