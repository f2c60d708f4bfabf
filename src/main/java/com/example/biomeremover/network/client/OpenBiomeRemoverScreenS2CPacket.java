/*
 * Server-to-client message. encode writes the entry list and then the disabled set, decode reads
 * them back in the same order, and handle opens the biome screen with them on the client's main
 * thread.
 */
package com.example.biomeremover.network.client;

import com.example.biomeremover.biome.BiomeRegistryHelper;
import com.example.biomeremover.client.BiomeRemoverScreen;
import com.example.biomeremover.network.NetworkHandler;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries every biome entry, in order, and the disabled set; the client opens the biome screen with them.
 */
public record OpenBiomeRemoverScreenS2CPacket(List<BiomeRegistryHelper.BiomeEntry> biomes, Set<ResourceLocation> disabledBiomes) {

    public static void encode(final OpenBiomeRemoverScreenS2CPacket packet, final FriendlyByteBuf buffer) {
        // For each entry it writes the id, then displayName, namespace and dimensions as strings;
        // decode must read these four back in exactly this order.
        buffer.m_236828_(packet.biomes(), (entryBuffer, entry) -> {
            entryBuffer.m_130085_(entry.id());
            entryBuffer.m_130070_(entry.displayName());
            entryBuffer.m_130070_(entry.namespace());
            entryBuffer.m_130070_(entry.dimensions());
        });
        NetworkHandler.writeBiomeSet(buffer, packet.disabledBiomes());
    }

    public static OpenBiomeRemoverScreenS2CPacket decode(final FriendlyByteBuf buffer) {
        // Java evaluates the constructor arguments left to right, so the three strings come back
        // in the order encode wrote them.
        final List<BiomeRegistryHelper.BiomeEntry> biomes = buffer.m_236845_(entryBuffer -> new BiomeRegistryHelper.BiomeEntry(
                entryBuffer.m_130281_(), entryBuffer.m_130277_(), entryBuffer.m_130277_(), entryBuffer.m_130277_()));
        return new OpenBiomeRemoverScreenS2CPacket(biomes, NetworkHandler.readBiomeSet(buffer));
    }

    public static void handle(final OpenBiomeRemoverScreenS2CPacket packet, final Supplier<NetworkEvent.Context> context) {
        // The double supplier means BiomeRemoverScreen is only reached when running on the client.
        // enqueueWork moves the call from the network thread to the main thread.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> BiomeRemoverScreen.open(packet.biomes(), packet.disabledBiomes())));
        context.get().setPacketHandled(true);
    }
}
