package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraftforge.common.ForgeConfigSpec;

/** Stand-in for Forge 47's ModConfig. */
public final class ModConfig {
    /** Only COMMON configs exist here, kept in the game's config folder. */
    public enum Type { COMMON }

    private final ForgeConfigSpec spec;
    private final String fileName;
    private CommentedFileConfig configData;

    /**
     * The type argument is dropped, while Forge keeps it and returns it from getType().
     */
    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    public CommentedConfig getConfigData() { return configData; }

    public void setConfigData(CommentedFileConfig configData) {
        this.configData = configData;
        spec.acceptConfig(configData);
    }

    public void save() { configData.save(); }
}
