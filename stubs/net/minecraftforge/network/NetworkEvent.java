package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Forge 47's NetworkEvent. */
public final class NetworkEvent {
    public record Context(ServerPlayer getSender) {
        /** Client and server share one thread here. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) {}
    }
}
