package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's ServerPlayer. */
public class ServerPlayer {
    public final MinecraftServer f_8924_;
    private final ServerLevel level;
    /**
     * Fixed here; Minecraft reads it from the server's operator list.
     */
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, int permissionLevel) {
        this.f_8924_ = server;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return level; }

    public boolean m_20310_(int level) { return permissionLevel >= level; }
}
