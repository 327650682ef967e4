// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_41852_ = new Item("minecraft:air", 64, false);
    public static final Item f_42447_ = new Item("minecraft:water_bucket", 1, false);
    public static final Item f_42448_ = new Item("minecraft:lava_bucket", 1, false);
}
