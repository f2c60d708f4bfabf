package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft 1.20.1's Screen. */
public abstract class Screen {
    private final List<Button> widgets = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;

    /** Nothing is drawn here, so the title is not kept. */
    protected Screen(Component title) {}

    public List<Button> m_6702_() { return widgets; }

    /**
     * The minecraft argument is ignored in this stub; the real Screen stores it in its minecraft
     * field.
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {}

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_232761_() {
        widgets.clear();
        m_7856_();
    }
}
