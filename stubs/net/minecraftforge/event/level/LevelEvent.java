package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;

/** Stand-in for Forge 47's LevelEvent. */
public class LevelEvent {
    public record Load(Level getLevel) {
    }
}
