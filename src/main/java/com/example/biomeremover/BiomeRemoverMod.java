/*
 * Runs when the mod loader constructs the mod: it registers the common config spec under the file
 * name biomeremover-common.toml, attaches the biome-source deferred register to the mod event bus,
 * then calls NetworkHandler.register().
 */
package com.example.biomeremover;

import com.example.biomeremover.biome.BiomeRemoverBiomeSources;
import com.example.biomeremover.config.BiomeRemoverConfig;
import com.example.biomeremover.network.NetworkHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("biomeremover")
public final class BiomeRemoverMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("biomeremover");

    public BiomeRemoverMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BiomeRemoverConfig.SPEC, "biomeremover-common.toml");
        // The register has to be attached before registry events fire, which running in the
        // constructor ensures; attached later, the filtering codec would never be registered.
        BiomeRemoverBiomeSources.BIOME_SOURCES.register(FMLJavaModLoadingContext.get().getModEventBus());
        NetworkHandler.register();
    }
}
