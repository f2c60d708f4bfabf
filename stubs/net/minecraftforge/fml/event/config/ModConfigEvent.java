package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge 47's ModConfigEvent. */
public abstract class ModConfigEvent {
    private final ModConfig config;

    protected ModConfigEvent(ModConfig config) { this.config = config; }

    public ModConfig getConfig() { return config; }

    /**
     * Unlike Forge, not an Event, and no Unloading subclass.
     */
    public static final class Loading extends ModConfigEvent {
        public Loading(ModConfig config) { super(config); }
    }

    public static final class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) { super(config); }
    }
}
