// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final List<ItemStack> drops;
    private final BlockState defaultState;

    public Block(ItemStack... drops) {
        this(Map.of(), drops);
    }

    protected Block(Map<Property<?>, Object> properties, ItemStack... drops) {
        this.drops = List.of(drops);
        this.defaultState = new BlockState(this, properties);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return state.m_60734_().drops.stream().map(ItemStack::m_41777_).toList();
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.m_5776_() && !stack.m_41619_()) {
            level.itemEntities.add(new ItemEntity(level, stack));
        }
    }

    public static int m_49956_(BlockState state) {
        // This gives the state's hash code, unlike Minecraft, which gives its index in the
        // block-state id map.
        return state.hashCode();
    }
}
