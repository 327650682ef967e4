// Stand-in for Minecraft's block state Property.
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {
}
