package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft 1.20.1's Holder: a value with the key and tags it is registered under. */
public interface Holder<T> {
    Optional<ResourceKey<T>> m_203543_();

    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    record Reference<T>(ResourceKey<T> key, T m_203334_, Set<TagKey<T>> tags) implements Holder<T> {
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
    }
}
