// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

public final class ChestBlock extends Block {
}
