package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

/** Stand-in for Minecraft 1.20.1's ServerChunkCache. */
public record ServerChunkCache(ChunkGenerator m_8481_) {
}
