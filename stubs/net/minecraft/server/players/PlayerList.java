package net.minecraft.server.players;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft 1.20.1's PlayerList. */
public record PlayerList(List<ServerPlayer> m_11314_) {
}
