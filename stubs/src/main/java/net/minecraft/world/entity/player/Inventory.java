// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(List.of(ItemStack.f_41583_));
    public int selected;

    public ItemStack m_8020_(int slot) {
        // Only the 36 main slots are reachable here, unlike Minecraft, where higher indices reach
        // armour and offhand.
        return f_35974_.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }
}
