// Stand-in for Minecraft's StringTag (type id 8).
package net.minecraft.nbt;

public record StringTag(String m_7916_) implements Tag {
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public byte m_7060_() {
        return 8;
    }
}
