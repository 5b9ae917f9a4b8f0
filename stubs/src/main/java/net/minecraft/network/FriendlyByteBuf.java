// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import com.mojang.authlib.properties.PropertyMap;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        // There is no five-byte limit here, while Minecraft throws on a longer VarInt.
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return new UUID(source.readLong(), source.readLong());
    }

    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        // There is no length check on read, unlike Minecraft's 32767-character limit.
        return source.readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString();
    }

    /** A component travels as its text and its formatting. */
    public FriendlyByteBuf m_130083_(Component component) {
        // Minecraft sends a component as JSON; here only its text and formatting travel.
        m_130072_(component.getString(), 262144);
        m_245616_(((MutableComponent) component).getStyle(), ChatFormatting.class);
        return this;
    }

    public Component readComponent() {
        return Component.literal(readUtf()).m_130944_(readEnumSet(ChatFormatting.class).toArray(ChatFormatting[]::new));
    }

    public <T> void m_236821_(T value, Writer<T> writer) {
        writeBoolean(value != null);
        if (value != null) {
            writer.accept(this, value);
        }
    }

    public <T> T readNullable(Function<FriendlyByteBuf, T> reader) {
        return readBoolean() ? reader.apply(this) : null;
    }

    /** One bit per constant, in one byte: the sets sent here have at most eight constants. */
    public <E extends Enum<E>> void m_245616_(EnumSet<E> set, Class<E> type) {
        int bits = 0;
        for (E e : set) {
            bits |= 1 << e.ordinal();
        }
        // Minecraft writes a fixed bit set sized to all the enum's constants, while this writes
        // one byte.
        source.writeByte(bits);
    }

    public <E extends Enum<E>> EnumSet<E> readEnumSet(Class<E> type) {
        int bits = source.readByte();
        EnumSet<E> set = EnumSet.noneOf(type);
        for (E e : type.getEnumConstants()) {
            if ((bits & 1 << e.ordinal()) != 0) {
                set.add(e);
            }
        }
        return set;
    }

    /** The count, then each name and value. */
    public void m_246636_(PropertyMap properties) {
        m_130130_(properties.size());
        // Only names and values are written, while Minecraft also writes each property's optional
        // signature.
        properties.forEach((name, value) -> m_130072_(name, 64).m_130072_(value, 32767));
    }

    public PropertyMap readGameProfileProperties() {
        PropertyMap properties = new PropertyMap();
        for (int i = readVarInt(); i > 0; i--) {
            properties.put(readUtf(), readUtf());
        }
        return properties;
    }
}
