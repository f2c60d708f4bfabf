package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

/** Stand-in for Forge 47's SimpleChannel: a message is written to bytes, read back as a new message and handled on the other side. */
public final class SimpleChannel {
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        /**
         * The id is written as a VarInt here; Forge writes one unsigned byte.
         */
        void encode(Object message, FriendlyByteBuf buffer) { encoder.accept(type.cast(message), buffer.m_130130_(id)); }

        void handle(FriendlyByteBuf buffer, NetworkEvent.Context context) { handler.accept(decoder.apply(buffer), () -> context); }
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(id, new Message<>(id, type, encoder, decoder, handler));
    }

    /** Reaches the player's client only: the client that plays as that player. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (Minecraft.m_91087_().connection == target.player()) {
            deliver(message, null);
        }
    }

    public void sendToServer(Object message) { deliver(message, Minecraft.m_91087_().connection); }

    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        messages.values().stream().filter(entry -> entry.type() == message.getClass()).findFirst().orElseThrow().encode(message, buffer);
        // Handled at once on the caller's thread; Forge handles it after the bytes cross the
        // connection.
        messages.get(buffer.m_130242_()).handle(buffer, new NetworkEvent.Context(sender));
    }
}
