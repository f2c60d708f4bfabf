package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Forge 47's PacketDistributor. */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    /**
     * Calls supplier now; Forge defers it to sending.
     */
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(target.get()); }

    public record PacketTarget(Object player) {}
}
