// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class CropBlock extends Block {
    private static final Property<Integer> AGE = new Property<>();
    private final Item seed;

    /**
     * Minecraft's takes block properties; here the seed and drops are passed in.
     */
    public CropBlock(Item seed, ItemStack... drops) {
        super(Map.of(AGE, 0), drops);
        this.seed = seed;
    }

    public boolean m_52307_(BlockState state) {
        return state.m_61143_(AGE) >= 7;
    }

    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(AGE, age);
    }

    public ItemStack m_7397_(Level level, BlockPos pos, BlockState state) {
        return new ItemStack(seed, 1);
    }
}
