// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    public final List<ItemEntity> itemEntities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // This always stores the state and reports true, unlike Minecraft, which gives false
        // outside the world or when the state is unchanged.
        states.put(pos, state);
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) {
            return false;
        }
        if (drop && this instanceof ServerLevel server) {
            Block.m_49874_(state, server, pos, null, breaker, ItemStack.f_41583_).forEach(stack -> Block.m_49840_(this, pos, stack));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Level events are sounds and particles, which the stand-in has no one to show.
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
    }
}
