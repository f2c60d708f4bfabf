package net.minecraft.core;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's Registry. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        // Holders start with an empty tag set this stub never fills; the real game binds tags from
        // loaded data.
        return holders.computeIfAbsent(id, ignored -> new Holder.Reference<>(ResourceKey.m_135785_(key, id), value, new HashSet<>()));
    }

    public Set<ResourceLocation> m_6566_() { return holders.keySet(); }

    public ResourceLocation m_7981_(T value) {
        return holders.values().stream().filter(holder -> holder.m_203334_() == value).map(holder -> holder.key().m_135782_()).findFirst().orElse(null);
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return Optional.ofNullable(holders.get(key.m_135782_())); }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return holders.values().stream().map(holder -> Map.entry(holder.key(), holder.m_203334_())).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public boolean m_7804_(ResourceLocation id) { return holders.containsKey(id); }
}
