// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Tag> tags = new HashMap<>();

    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.m_7060_() == type;
    }

    // A missing list reads as a new empty one that is not stored.
    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
