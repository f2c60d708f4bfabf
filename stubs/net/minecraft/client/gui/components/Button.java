package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft 1.20.1's Button. */
public class Button {
    private final Component message;
    private final OnPress onPress;
    public boolean f_93623_ = true;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public Component m_6035_() { return message; }

    public void m_5691_() { onPress.m_93750_(this); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    /**
     * Holds a finished button, while Minecraft's Builder creates it in build().
     */
    public record Builder(Button m_253136_) {
        /** Nothing is drawn here, so the bounds are not kept. */
        public Builder m_252987_(int x, int y, int width, int height) { return this; }
    }
}
