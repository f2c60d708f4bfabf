package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.dimension.LevelStem;

/** Stand-in for Minecraft 1.20.1's MinecraftServer. */
public record MinecraftServer(List<ServerLevel> m_129785_, PlayerList m_6846_) {
    public MinecraftServer(List<ServerLevel> levels) { this(levels, new PlayerList(new ArrayList<>())); }

    public ServerLevel m_129783_() {
        // Matches on location only, not on the key's registry.
        return m_129785_.stream().filter(level -> level.m_46472_().m_135782_().equals(LevelStem.f_63971_.m_135782_())).findFirst().orElse(null);
    }
}
