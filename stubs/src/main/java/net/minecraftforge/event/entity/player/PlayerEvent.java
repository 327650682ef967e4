// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    public static final class ItemCraftedEvent extends PlayerEvent {
        private final ItemStack crafting;

        /**
         * No player or crafting grid, unlike Forge's.
         */
        public ItemCraftedEvent(ItemStack crafting) {
            this.crafting = crafting;
        }

        public ItemStack getCrafting() {
            return crafting;
        }
    }
}
