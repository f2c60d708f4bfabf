package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft 1.20.1's client. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen f_91080_;
    /** The server-side player this client plays as. */
    public ServerPlayer connection;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Lays screen out for a 854x480 window at GUI scale 2. */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, 427, 240);
        }
    }
}
