package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge 47's FMLEnvironment. */
public final class FMLEnvironment {
    public static Dist dist;
}
