package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** Stand-in for Minecraft 1.20.1's ServerLevel. */
public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource;

    public ServerLevel(RegistryAccess registryAccess, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(registryAccess, dimension);
        this.chunkSource = new ServerChunkCache(generator);
    }

    public ServerChunkCache m_7726_() { return chunkSource; }
}
