// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class LeavesBlock extends Block {
    public static final Property<Boolean> f_54419_ = new Property<>();

    public LeavesBlock() {
        // The default state holds a single property, unlike Minecraft's leaves, which carry
        // several.
        super(Map.of(f_54419_, false));
    }
}
