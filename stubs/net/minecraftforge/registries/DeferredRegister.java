package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge 47's DeferredRegister: entries that go into a game registry once it is registered on the mod bus. */
public final class DeferredRegister<T> {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = Map.of(new ResourceLocation("worldgen/biome_source"), BiomeSource.TYPES);
    private final ResourceLocation registryName;
    private final String modid;
    private final Map<RegistryObject<Object>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) { return new DeferredRegister<>(registryName, modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<Object> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, supplier);
        return (RegistryObject<I>) object;
    }

    /** Forge fills the registry when the mod bus fires its registry event; here that happens at once. */
    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        entries.forEach((object, supplier) -> ((Registry<Object>) REGISTRIES.get(registryName)).register(object.id, object.value = supplier.get()));
    }
}
