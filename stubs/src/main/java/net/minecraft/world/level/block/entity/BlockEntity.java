// Stand-in for Minecraft's BlockEntity: no block here keeps one.
package net.minecraft.world.level.block.entity;

public final class BlockEntity {
}
