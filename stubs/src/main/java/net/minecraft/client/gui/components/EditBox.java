// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint = Component.m_237119_();
    private Consumer<String> responder = value -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Stores any text whole, whereas Minecraft's EditBox first filters it and cuts it to the
     * maximum length.
     */
    public void m_94144_(String value) {
        this.value = value;
        responder.accept(value);
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, value.isEmpty() ? hint : Component.m_237113_(value), m_252754_() + getWidth() / 2, m_252907_() + 6, 0xE0E0E0);
    }
}
