// Stand-in for Minecraft's ListTag (type id 9).
package net.minecraft.nbt;

import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
    public String m_128778_(int index) {
        // An index outside the list throws here, unlike Minecraft, which gives an empty string.
        return get(index) instanceof StringTag string ? string.m_7916_() : "";
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public String m_7916_() {
        return toString();
    }
}
