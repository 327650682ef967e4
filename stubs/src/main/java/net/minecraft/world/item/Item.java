// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Item {
    private final ResourceLocation id;
    final int maxStackSize;
    final boolean edible;

    public Item(String id, int maxStackSize, boolean edible) {
        this.id = new ResourceLocation(id);
        this.maxStackSize = maxStackSize;
        this.edible = edible;
        // Registers itself when built; Minecraft's Item does not, it is registered separately.
        ForgeRegistries.ITEMS.register(this.id, this);
    }

    public Holder<Item> m_204114_() {
        return new Holder<>(new ResourceKey<>(id));
    }

    public String m_5524_() {
        return "item." + id.namespace() + "." + id.path();
    }

    public ItemStack m_7968_() {
        return new ItemStack(this, 1);
    }
}
