package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft 1.20.1's CommandSourceStack. */
public record CommandSourceStack(ServerPlayer m_81375_) {
    public boolean m_6761_(int level) { return m_81375_.m_20310_(level); }
}
