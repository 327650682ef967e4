// Stand-in for Minecraft's InventoryScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class InventoryScreen extends Screen {
    private int leftPos;
    private int topPos;

    /**
     * Takes no argument, unlike Minecraft's, which is built for a player.
     */
    public InventoryScreen() {
        super(Component.m_237115_("container.crafting"));
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - 176) / 2;
        topPos = (f_96544_ - 166) / 2;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }
}
