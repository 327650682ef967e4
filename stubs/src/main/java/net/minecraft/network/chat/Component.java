// Stand-in for Minecraft's Component: no language is loaded, so a translatable text reads as its key.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }
}
