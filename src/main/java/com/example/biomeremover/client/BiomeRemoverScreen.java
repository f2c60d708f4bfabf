/*
 * open builds a screen from the entries and disabled set that an open packet carries, and sync
 * swaps a new set into a screen that is already showing. m_7856_ lays out the current page of rows
 * from both, followed by Previous, Reload config and Next. page is the only state the screen
 * changes on its own.
 */
package com.example.biomeremover.client;

import com.example.biomeremover.biome.BiomeRegistryHelper;
import com.example.biomeremover.network.NetworkHandler;
import com.example.biomeremover.network.server.ReloadConfigC2SPacket;
import com.example.biomeremover.network.server.UpdateBiomeStateC2SPacket;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A toggle button per biome, a page at a time. A toggle only asks the server; the states shown
 * change when a sync or open packet arrives.
 */
public final class BiomeRemoverScreen extends Screen {
    private static final int ROW_HEIGHT = 22;

    private final List<BiomeRegistryHelper.BiomeEntry> biomes;
    private Set<ResourceLocation> disabledBiomes;
    private int page;

    private BiomeRemoverScreen(List<BiomeRegistryHelper.BiomeEntry> biomes, Set<ResourceLocation> disabledBiomes) {
        super(Component.m_237113_("Biome Remover"));
        this.biomes = biomes;
        this.disabledBiomes = disabledBiomes;
    }

    public static void open(List<BiomeRegistryHelper.BiomeEntry> biomes, Set<ResourceLocation> disabledBiomes) {
        Minecraft.m_91087_().m_91152_(new BiomeRemoverScreen(biomes, disabledBiomes));
    }

    public static void sync(Set<ResourceLocation> disabledBiomes) {
        // If any other screen, or none, is showing, the set is dropped.
        if (Minecraft.m_91087_().f_91080_ instanceof BiomeRemoverScreen screen) {
            screen.disabledBiomes = disabledBiomes;
            screen.m_232761_();
        }
    }

    @Override
    protected void m_7856_() {
        // Rows fill the height between the top margin and the bottom button row.
        int rows = Math.max(1, (this.f_96544_ - 64) / ROW_HEIGHT);
        // With f_96544_ = 240 there are (240 - 64) / 22 = 8 rows. Ceiling division then gives (11
        // + 7) / 8 = 2 pages for 11 entries, and the max keeps one page when there are no entries.
        int pages = Math.max(1, (this.biomes.size() + rows - 1) / rows);
        // Keeps page valid when a rebuild yields fewer pages than before.
        this.page = Math.min(this.page, pages - 1);
        int left = this.f_96543_ / 2 - 150;
        // Row r shows entry page * rows + r, so the last page stops early: with 11 entries and 8
        // rows, page 1 shows entries 8 to 10.
        for (int row = 0; row < rows && this.page * rows + row < this.biomes.size(); row++) {
            BiomeRegistryHelper.BiomeEntry entry = this.biomes.get(this.page * rows + row);
            // disabled is fixed when the row is built, so the button asks for the opposite of what
            // it shows. Pressing it twice before a sync arrives sends the same request twice.
            boolean disabled = this.disabledBiomes.contains(entry.id());
            String label = entry.displayName() + " (" + entry.namespace() + ", " + entry.dimensions() + "): " + (disabled ? "Disabled" : "Enabled");
            m_142416_(Button.m_253074_(Component.m_237113_(label),
                            button -> NetworkHandler.CHANNEL.sendToServer(new UpdateBiomeStateC2SPacket(entry.id(), !disabled)))
                    .m_252987_(left, 24 + row * ROW_HEIGHT, 300, 20).m_253136_());
        }

        // Buttons are added as rows, then Previous, Reload config and Next, which fixes the
        // numbers the host's click uses: with 8 rows, Reload config is 10. Previous is inactive on
        // the first page and Next on the last.
        m_142416_(pageButton("< Previous", -1, left)).f_93623_ = this.page > 0;
        m_142416_(Button.m_253074_(Component.m_237113_("Reload config"),
                button -> NetworkHandler.CHANNEL.sendToServer(new ReloadConfigC2SPacket())).m_252987_(left + 102, this.f_96544_ - 28, 96, 20).m_253136_());
        m_142416_(pageButton("Next >", 1, left + 204)).f_93623_ = this.page < pages - 1;
    }

    private Button pageButton(String label, int step, int x) {
        return Button.m_253074_(Component.m_237113_(label), button -> {
            this.page += step;
            m_232761_();
        }).m_252987_(x, this.f_96544_ - 28, 96, 20).m_253136_();
    }
}
