package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Forge 47's ServerStartedEvent. */
public record ServerStartedEvent(MinecraftServer getServer) {
}
