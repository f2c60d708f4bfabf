/*
 * Server-to-client message carrying only the disabled set, written and read through
 * NetworkHandler's set helpers. On the client's main thread it goes to BiomeRemoverScreen.sync,
 * which ignores it unless that screen is showing.
 */
package com.example.biomeremover.network.client;

import com.example.biomeremover.client.BiomeRemoverScreen;
import com.example.biomeremover.network.NetworkHandler;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the disabled set; an open biome screen shows it.
 */
public record SyncDisabledBiomesS2CPacket(Set<ResourceLocation> disabledBiomes) {

    public static void encode(final SyncDisabledBiomesS2CPacket packet, final FriendlyByteBuf buffer) {
        NetworkHandler.writeBiomeSet(buffer, packet.disabledBiomes());
    }

    public static SyncDisabledBiomesS2CPacket decode(final FriendlyByteBuf buffer) {
        return new SyncDisabledBiomesS2CPacket(NetworkHandler.readBiomeSet(buffer));
    }

    public static void handle(final SyncDisabledBiomesS2CPacket packet, final Supplier<NetworkEvent.Context> context) {
        // DistExecutor runs the sync only on the client, and enqueueWork defers it from the
        // network thread to the main thread. The packet is marked handled at once, before that
        // work runs.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> BiomeRemoverScreen.sync(packet.disabledBiomes())));
        context.get().setPacketHandled(true);
    }
}
