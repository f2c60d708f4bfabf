/*
 * Registers the mod's four packet types on one channel and offers server-side helpers that send
 * biome data to players. openBiomeRemoverScreen collects biomes from the player's registry and
 * pairs them with a snapshot of the disabled set. The sync methods send only that snapshot, to one
 * player or to everyone. applyOperatorChange lets a change run only for permitted senders and then
 * broadcasts the result. writeBiomeSet and readBiomeSet define the wire format the packets share
 * for a set of ids.
 */
package com.example.biomeremover.network;

import com.example.biomeremover.biome.BiomeRegistryHelper;
import com.example.biomeremover.config.BiomeRemoverConfig;
import com.example.biomeremover.network.client.OpenBiomeRemoverScreenS2CPacket;
import com.example.biomeremover.network.client.SyncDisabledBiomesS2CPacket;
import com.example.biomeremover.network.server.ReloadConfigC2SPacket;
import com.example.biomeremover.network.server.UpdateBiomeStateC2SPacket;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {

    /**
     * Both predicates accept only an exact match, so the other side must report exactly this
     * string for the channel to be accepted.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Message ids are given out in registration order, 0 through 3, so client and server must call
     * register with the same order of packets.
     */
    private static int packetId = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("biomeremover", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private NetworkHandler() {}

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                OpenBiomeRemoverScreenS2CPacket.class,
                OpenBiomeRemoverScreenS2CPacket::encode,
                OpenBiomeRemoverScreenS2CPacket::decode,
                OpenBiomeRemoverScreenS2CPacket::handle
        );
        CHANNEL.registerMessage(
                packetId++,
                SyncDisabledBiomesS2CPacket.class,
                SyncDisabledBiomesS2CPacket::encode,
                SyncDisabledBiomesS2CPacket::decode,
                SyncDisabledBiomesS2CPacket::handle
        );
        CHANNEL.registerMessage(
                packetId++,
                UpdateBiomeStateC2SPacket.class,
                UpdateBiomeStateC2SPacket::encode,
                UpdateBiomeStateC2SPacket::decode,
                UpdateBiomeStateC2SPacket::handle
        );
        CHANNEL.registerMessage(
                packetId++,
                ReloadConfigC2SPacket.class,
                ReloadConfigC2SPacket::encode,
                ReloadConfigC2SPacket::decode,
                ReloadConfigC2SPacket::handle
        );
    }

    public static void openBiomeRemoverScreen(final ServerPlayer player) {
        // The biome registry and the registry access passed to collectBiomes come from the same
        // call chain on the player.
        final Registry<Biome> biomeRegistry = player.m_284548_().m_9598_().m_175515_(Registries.f_256952_);
        final List<BiomeRegistryHelper.BiomeEntry> biomes =
                BiomeRegistryHelper.collectBiomes(biomeRegistry, player.m_284548_().m_9598_());
        // The disabled set is a snapshot taken now; later changes reach this player only through a
        // sync packet.
        sendToPlayer(player, new OpenBiomeRemoverScreenS2CPacket(biomes, BiomeRemoverConfig.getDisabledBiomes()));
    }

    public static void syncDisabledBiomes(final ServerPlayer player) {
        sendToPlayer(player, new SyncDisabledBiomesS2CPacket(BiomeRemoverConfig.getDisabledBiomes()));
    }

    public static void syncDisabledBiomesToAll(final MinecraftServer server) {
        // One packet built from one snapshot is sent to every player, so all players receive the
        // same set.
        final SyncDisabledBiomesS2CPacket packet = new SyncDisabledBiomesS2CPacket(BiomeRemoverConfig.getDisabledBiomes());
        for (final ServerPlayer player : server.m_6846_().m_11314_()) {
            sendToPlayer(player, packet);
        }
    }

    /**
     * Runs change for a sender with permission level 2, the level the command asks, then syncs
     * every player. Any other sender changes nothing and is sent the current set back.
     */
    public static void applyOperatorChange(final ServerPlayer sender, final Runnable change) {
        if (sender.m_20310_(2)) {
            change.run();
            syncDisabledBiomesToAll(sender.f_8924_);
        } else {
            syncDisabledBiomes(sender);
        }
    }

    private static void sendToPlayer(final ServerPlayer player, final Object packet) {
        // The distributor targets only the given player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void writeBiomeSet(final FriendlyByteBuf buffer, final Set<ResourceLocation> biomeIds) {
        // Format: a count, then each id in the set's iteration order; readBiomeSet reads them back
        // in that order, so two ids are written as a count of 2 followed by both ids.
        buffer.m_130130_(biomeIds.size());
        for (final ResourceLocation biomeId : biomeIds) {
            buffer.m_130085_(biomeId);
        }
    }

    public static Set<ResourceLocation> readBiomeSet(final FriendlyByteBuf buffer) {
        // LinkedHashSet keeps the order the ids were written in, and an id repeated in the buffer
        // is stored once.
        final Set<ResourceLocation> biomeIds = new LinkedHashSet<>();
        // The count is read first and the loop reads exactly that many ids; a count of 0 gives an
        // empty set.
        final int size = buffer.m_130242_();
        for (int i = 0; i < size; i++) {
            biomeIds.add(buffer.m_130281_());
        }
        return biomeIds;
    }
}
