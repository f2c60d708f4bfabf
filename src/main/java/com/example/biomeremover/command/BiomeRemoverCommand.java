/*
 * Adds the biomeremover command when the Forge bus posts the command-registration event. A source
 * passing m_6761_(2) runs it, which asks NetworkHandler to open the biome screen for that source's
 * m_81375_() and returns 1 as one success. A source failing the check gets the unknown-command
 * error, as the test's deop case shows.
 */
package com.example.biomeremover.command;

import com.example.biomeremover.network.NetworkHandler;

import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * /biomeremover opens the biome screen for an operator (permission level 2).
 */
@Mod.EventBusSubscriber(modid = "biomeremover", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BiomeRemoverCommand {
    private BiomeRemoverCommand() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("biomeremover")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    NetworkHandler.openBiomeRemoverScreen(context.getSource().m_81375_());
                    return 1;
                }));
    }
}
