/*
 * Client-to-server request naming one biome id and the state wanted for it. On the server's main
 * thread, handle runs BiomeRemoverConfig.setBiomeDisabled with them through
 * NetworkHandler.applyOperatorChange for the sender.
 */
package com.example.biomeremover.network.server;

import com.example.biomeremover.config.BiomeRemoverConfig;
import com.example.biomeremover.network.NetworkHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to disable or enable one biome.
 */
public record UpdateBiomeStateC2SPacket(ResourceLocation biomeId, boolean disabled) {

    public static void encode(final UpdateBiomeStateC2SPacket packet, final FriendlyByteBuf buffer) {
        buffer.m_130085_(packet.biomeId());
        // disabled is the state asked for, not a flip; the screen sends the opposite of what it
        // showed. decode reads the id and then the flag, in this order.
        buffer.writeBoolean(packet.disabled());
    }

    public static UpdateBiomeStateC2SPacket decode(final FriendlyByteBuf buffer) {
        return new UpdateBiomeStateC2SPacket(buffer.m_130281_(), buffer.readBoolean());
    }

    public static void handle(final UpdateBiomeStateC2SPacket packet, final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> NetworkHandler.applyOperatorChange(context.get().getSender(),
                () -> BiomeRemoverConfig.setBiomeDisabled(packet.biomeId(), packet.disabled())));
        context.get().setPacketHandled(true);
    }
}
