/*
 * Client-to-server request with no payload. On the server's main thread, handle passes the sender
 * and BiomeRemoverConfig::reloadFromDisk to NetworkHandler.applyOperatorChange. The tests expect
 * the reload to take effect only when the sender is an operator.
 */
package com.example.biomeremover.network.server;

import com.example.biomeremover.config.BiomeRemoverConfig;
import com.example.biomeremover.network.NetworkHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to reload the config file from disk.
 */
public record ReloadConfigC2SPacket() {

    /**
     * There is nothing to write, and decode reads nothing back.
     */
    public static void encode(final ReloadConfigC2SPacket packet, final FriendlyByteBuf buffer) {
    }

    public static ReloadConfigC2SPacket decode(final FriendlyByteBuf buffer) {
        return new ReloadConfigC2SPacket();
    }

    public static void handle(final ReloadConfigC2SPacket packet, final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> NetworkHandler.applyOperatorChange(context.get().getSender(), BiomeRemoverConfig::reloadFromDisk));
        context.get().setPacketHandled(true);
    }
}
