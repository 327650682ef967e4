// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public final class KeyMapping {
    private final String name;
    private final String category;
    private int key;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String name() {
        return name;
    }

    public int key() {
        return key;
    }

    public String category() {
        return category;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Ignores scan code and type, which Minecraft's version also checks.
     */
    public boolean m_90832_(int key, int scanCode) {
        return this.key == key;
    }
}
