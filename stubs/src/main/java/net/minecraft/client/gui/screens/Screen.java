// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    private final List<AbstractWidget> widgets = new ArrayList<>();
    protected final Component f_96539_;
    protected Font f_96547_;
    protected int f_96543_;
    protected int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) {
        widgets.remove(widget);
    }

    public List<AbstractWidget> m_6702_() {
        return List.copyOf(widgets);
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which paints the screen's background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : m_6702_()) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Scrolling is never handled here, unlike Minecraft, which passes it to the widget under the
     * mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }
}
