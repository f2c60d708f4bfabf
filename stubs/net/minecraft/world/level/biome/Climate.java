package net.minecraft.world.level.biome;

/** Stand-in for Minecraft 1.20.1's Climate. */
public final class Climate {
    public static final class Sampler {
    }
}
