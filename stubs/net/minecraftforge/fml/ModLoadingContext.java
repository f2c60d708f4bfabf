package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge 47's ModLoadingContext. */
public record ModLoadingContext(List<ModConfig> configs) {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext(new ArrayList<>());

    public static ModLoadingContext get() { return INSTANCE; }

    /**
     * Forge ties each config to its active mod.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) { configs.add(new ModConfig(type, spec, fileName)); }
}
