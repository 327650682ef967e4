// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickUpDelay;

    public ItemEntity(Level level, ItemStack item) {
        super(level);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32010_(int pickUpDelay) {
        this.pickUpDelay = pickUpDelay;
    }

    public int getPickUpDelay() {
        return pickUpDelay;
    }
}
