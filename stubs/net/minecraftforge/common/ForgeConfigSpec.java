package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import java.util.function.Predicate;

/** Stand-in for Forge 47's ForgeConfigSpec: list values over a NightConfig CommentedConfig, corrected when one is accepted. */
public final class ForgeConfigSpec {
    private List<ConfigValue<?>> values;
    private CommentedConfig config;

    /** Puts in missing values and comments and drops invalid list entries. */
    public void acceptConfig(CommentedConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            Object list = config.get(value.path);
            // Corrected values are not saved here; Forge saves a FileConfig after correcting it.
            config.set(value.path, list instanceof List<?> entries ? entries.stream().filter(value.elementValidator).toList() : value.defaultValue);
            config.setComment(value.path, value.comment);
        }
    }

    /** Values are read on every get: no cache to clear. */
    public void afterReload() {}

    public void save() {
        if (config instanceof FileConfig fileConfig) {
            fileConfig.save();
        }
    }

    public static final class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>(spec, path, comment, defaultValue, elementValidator);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            spec.values = List.copyOf(values);
            return spec;
        }
    }

    public record ConfigValue<T>(ForgeConfigSpec spec, String path, String comment, Object defaultValue, Predicate<Object> elementValidator) {
        /**
         * Before acceptConfig this throws NullPointerException, where Forge throws
         * IllegalStateException.
         */
        public T get() { return spec.config.get(path); }

        public void set(T value) { spec.config.set(path, value); }
    }
}
