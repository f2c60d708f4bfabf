package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's FriendlyByteBuf. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            source.writeByte(value & 0x7F | 0x80);
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        // No five-byte limit here: Minecraft rejects an overlong VarInt, this loop keeps reading.
        for (int shift = 0; ; shift += 7) {
            byte next = source.readByte();
            value |= (next & 0x7F) << shift;
            if (next >= 0) {
                return value;
            }
        }
    }

    public FriendlyByteBuf m_130070_(String text) {
        // No length check here; Minecraft rejects strings over 32767 characters.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length).source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public <T> void m_236828_(Collection<T> values, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        values.forEach(value -> writer.accept(this, value));
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        List<T> values = new ArrayList<>();
        for (int size = m_130242_(); values.size() < size; ) {
            values.add(reader.apply(this));
        }
        return values;
    }

    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }
}
