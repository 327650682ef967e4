// Stand-in for Minecraft's GuiGraphics: draws nothing, but keeps the strings it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        strings.add(text.getString());
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }
}
