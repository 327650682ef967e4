// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.resources.ResourceLocation;

public final class FriendlyByteBuf {
    private final ByteBuf bytes = Unpooled.buffer();

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        // The length goes first as a four-byte int, unlike Minecraft, which writes a VarInt.
        bytes.writeInt(text.length).writeBytes(text);
        return this;
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(bytes.readCharSequence(bytes.readInt(), StandardCharsets.UTF_8).toString());
    }
}
