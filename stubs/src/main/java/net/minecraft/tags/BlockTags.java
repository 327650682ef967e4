// Stand-in for Minecraft's BlockTags: filled by whoever makes the blocks.
package net.minecraft.tags;

import java.util.HashSet;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>(new HashSet<>());
    public static final TagKey<Block> f_13035_ = new TagKey<>(new HashSet<>());
}
