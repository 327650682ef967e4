// Stand-in for Minecraft's BarrelBlock.
package net.minecraft.world.level.block;

public final class BarrelBlock extends Block {
}
