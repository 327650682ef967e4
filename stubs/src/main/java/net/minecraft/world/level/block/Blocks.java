// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_50034_ = new Block();
    public static final Block f_50359_ = new Block();
    public static final Block f_50166_ = new DoorBlock();
}
