// Stand-in for Minecraft's DoorBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public final class DoorBlock extends Block {
    public static final Property<Direction> f_52726_ = new Property<>();
    public static final Property<Boolean> f_52727_ = new Property<>();
    public static final Property<DoorHingeSide> f_52728_ = new Property<>();
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>();

    public DoorBlock(ItemStack... drops) {
        // The default state has no powered property, unlike Minecraft's door.
        super(Map.of(f_52726_, Direction.NORTH, f_52727_, false, f_52728_, DoorHingeSide.LEFT, f_52730_, DoubleBlockHalf.LOWER), drops);
    }
}
