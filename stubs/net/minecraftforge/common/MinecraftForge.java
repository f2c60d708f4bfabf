package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge 47's MinecraftForge. */
public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus();
}
