// Stand-in for Minecraft's AbstractContainerMenu: no client connection to send slot changes to.
package net.minecraft.world.inventory;

public final class AbstractContainerMenu {
    public void m_38946_() {
    }
}
