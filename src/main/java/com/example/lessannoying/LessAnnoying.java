/*
 * Mod entry point that wires up the event handlers, networking and client setup, and holds the
 * gameplay changes as event handlers. On a right-click on a block, the handlers toggle both doors
 * of a mirrored pair, stop food use on doors and containers, and harvest and replant fully grown
 * crops with an empty hand. Buckets are held back unless the player sneaks. Breaking a block with
 * a player involved can replace two specific blocks directly, protect unripe crops, or clear
 * leaves around blocks in BlockTags.f_13106_. Item pickups are checked against
 * NetworkHandler.isBlocked for the player, and a crafted door result of 3 becomes 2.
 */
package com.example.lessannoying;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(LessAnnoying.MOD_ID)
public final class LessAnnoying {
    public static final String MOD_ID = "lessannoying";

    /**
     * DistExecutor runs ClientSetup::init only on the client distribution. The handler object and
     * networking are set up on both sides.
     */
    public LessAnnoying() {
        MinecraftForge.EVENT_BUS.register(new AnnoyanceFixes());
        NetworkHandler.init();

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientSetup::init);
    }

    /**
     * Its handlers are instance methods, so they are registered through an instance rather than
     * the class.
     */
    public static final class AnnoyanceFixes {
        @SubscribeEvent
        public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            Player player = event.getEntity();
            ItemStack stack = player.m_21120_(event.getHand());
            BlockState clickedState = event.getLevel().m_8055_(event.getPos());
            Block clicked = clickedState.m_60734_();

            // Denying both results and cancelling keeps the normal click handling from acting on
            // the door pair this handler has just set.
            if (!event.getLevel().m_5776_() && clicked instanceof DoorBlock && toggleDoorPair(event.getLevel(), event.getPos(), player)) {
                event.setUseItem(Event.Result.DENY);
                event.setUseBlock(Event.Result.DENY);
                event.setCanceled(true);
                return;
            }

            // With a door or container and food in hand, only item use is denied;
            // the block interaction still goes ahead.
            boolean interactable = clicked instanceof DoorBlock
                    || clicked instanceof ChestBlock
                    || clicked instanceof BarrelBlock
                    || clicked instanceof ShulkerBoxBlock;
            if (!event.getLevel().m_5776_() && stack.m_41614_() && interactable) {
                event.setUseItem(Event.Result.DENY);
            }

            // Needs an empty hand and a fully grown crop. With anything in hand, a ripe crop is
            // clicked normally.
            if (!event.getLevel().m_5776_()
                    && stack.m_41619_()
                    && clicked instanceof CropBlock crop
                    && crop.m_52307_(clickedState)) {
                smartHarvest((ServerLevel) event.getLevel(), event.getPos(), clickedState, crop, player);
                event.setUseItem(Event.Result.DENY);
                event.setUseBlock(Event.Result.DENY);
                event.setCanceled(true);
                return;
            }

            // Water and lava buckets are stopped on blocks unless the player is sneaking;
            // onRightClickItem applies the same rule to clicks in the air.
            if (!player.m_6144_() && (stack.m_150930_(Items.f_42447_) || stack.m_150930_(Items.f_42448_))) {
                event.setUseItem(Event.Result.DENY);
                event.setUseBlock(Event.Result.DENY);
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
            Player player = event.getEntity();
            ItemStack stack = player.m_21120_(event.getHand());
            if (!player.m_6144_() && (stack.m_150930_(Items.f_42447_) || stack.m_150930_(Items.f_42448_))) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public void onGrassBreak(BlockEvent.BreakEvent event) {
            // Sneaking players and breaks with no player get the normal break.
            Player player = event.getPlayer();
            if (player == null || player.m_6144_()) {
                return;
            }

            BlockState state = event.getState();
            // The break is canceled and the block replaced directly, so the normal break handling
            // does not run; the replacement happens only on the server.
            if (state.m_60713_(Blocks.f_50034_) || state.m_60713_(Blocks.f_50359_)) {
                // Cancelling happens on both sides, but the block is only set where m_5776_() is
                // false. Flag 3 updates neighbours and sends the change to clients.
                event.setCanceled(true);
                if (!player.m_9236_().m_5776_()) {
                    player.m_9236_().m_7731_(event.getPos(), Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }

        @SubscribeEvent
        public void onItemPickup(EntityItemPickupEvent event) {
            // The filter is checked only on the server, where the player is a ServerPlayer.
            if (event.getEntity().m_9236_().m_5776_()) {
                return;
            }
            if (event.getEntity() instanceof ServerPlayer serverPlayer
                    && NetworkHandler.isBlocked(serverPlayer, event.getItem().m_32055_().m_41720_())) {
                // Cancelling stops the pickup, and the item entity is then given the value 10
                // through m_32010_.
                event.setCanceled(true);
                event.getItem().m_32010_(10);
            }
        }

        @SubscribeEvent
        public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
            // The result is changed in place. For example, a recipe giving 3 of any item whose
            // registry id ends in "_door" gives 2. Any other count, or any other item, is left
            // alone.
            ItemStack crafted = event.getCrafting();
            if (crafted.m_41619_()) {
                return;
            }

            String id = ForgeRegistries.ITEMS.getKey(crafted.m_41720_()).toString();
            if (id.endsWith("_door") && crafted.m_41613_() == 3) {
                crafted.m_41764_(2);
            }
        }

        @SubscribeEvent
        public void onCropBreak(BlockEvent.BreakEvent event) {
            Player player = event.getPlayer();
            if (player == null || player.m_6144_()) {
                return;
            }

            BlockState state = event.getState();
            // Only crops that are not fully grown are protected; the rest break normally.
            if (!(state.m_60734_() instanceof CropBlock crop) || crop.m_52307_(state)) {
                return;
            }

            ItemStack held = player.m_21205_();
            ItemStack cropItem = crop.m_7397_(event.getLevel(), event.getPos(), state);
            // The break is canceled unless the main-hand stack is the crop's own seed.
            if (held.m_41619_() || !held.m_150930_(cropItem.m_41720_())) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public void onTreeLogBreak(BlockEvent.BreakEvent event) {
            if (event.getPlayer() == null || event.getPlayer().m_9236_().m_5776_()) {
                return;
            }
            if (!event.getState().m_204336_(BlockTags.f_13106_)) {
                return;
            }

            ServerLevel level = (ServerLevel) event.getPlayer().m_9236_();
            removeConnectedLeaves(level, event.getPos(), 8);
        }

        /**
         * Returns true only after both doors are changed. Non-doors and Blocks.f_50166_ are left
         * to normal handling. It works from the lower half and looks at the four horizontal
         * neighbours, in Direction.Plane.HORIZONTAL order. The first neighbour with the same
         * block, a lower half, the same facing and the opposite hinge is the partner. For example,
         * a left-hinged door facing north pairs only with a right-hinged, north-facing door of the
         * same block beside it.
         */
        private static boolean toggleDoorPair(Level level, BlockPos clickedPos, Player player) {
            BlockState clicked = level.m_8055_(clickedPos);
            if (!(clicked.m_60734_() instanceof DoorBlock) || clicked.m_60713_(Blocks.f_50166_)) {
                return false;
            }

            BlockPos lowerPos = clickedPos;
            if (clicked.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) {
                lowerPos = clickedPos.m_7495_();
            }

            BlockState lower = level.m_8055_(lowerPos);
            if (!(lower.m_60734_() instanceof DoorBlock)) {
                return false;
            }

            Direction facing = lower.m_61143_(DoorBlock.f_52726_);
            DoorHingeSide hinge = lower.m_61143_(DoorBlock.f_52728_);
            DoorHingeSide targetHinge = hinge == DoorHingeSide.LEFT ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
            BlockPos partnerPos = null;

            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos candidate = lowerPos.m_121945_(dir);
                BlockState candidateState = level.m_8055_(candidate);
                if (candidateState.m_60734_() == lower.m_60734_()
                        && candidateState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER
                        && candidateState.m_61143_(DoorBlock.f_52726_) == facing
                        && candidateState.m_61143_(DoorBlock.f_52728_) == targetHinge) {
                    partnerPos = candidate;
                    break;
                }
            }

            if (partnerPos == null) {
                return false;
            }

            // Both doors get the inverse of the clicked door's lower half, so a pair that was out
            // of step ends up matching.
            boolean open = !lower.m_61143_(DoorBlock.f_52727_);
            setDoorBothHalves(level, lowerPos, open);
            setDoorBothHalves(level, partnerPos, open);
            // open ? 1006 : 1012 picks which level event is fired at the lower half, once for the
            // pair.
            level.m_5898_(player, open ? 1006 : 1012, lowerPos, 0);
            return true;
        }

        /**
         * Always writes the lower half. It writes the upper half only when that block is the same
         * door and has the property, so a lone lower half does not change the block above it.
         */
        private static void setDoorBothHalves(Level level, BlockPos lowerPos, boolean open) {
            BlockState lower = level.m_8055_(lowerPos);
            BlockPos upperPos = lowerPos.m_7494_();
            BlockState upper = level.m_8055_(upperPos);
            level.m_7731_(lowerPos, lower.m_61124_(DoorBlock.f_52727_, open), 10);
            if (upper.m_60734_() == lower.m_60734_() && upper.m_61138_(DoorBlock.f_52727_)) {
                level.m_7731_(upperPos, upper.m_61124_(DoorBlock.f_52727_, open), 10);
            }
        }

        /**
         * Breadth-first walk from origin, kept inside a cube of radius blocks on each axis, which
         * is 17 by 17 by 17 for radius 8. The walk spreads through blocks carrying
         * BlockTags.f_13106_ and through leaves that it removes. Any other block ends that branch,
         * so only leaves connected through such blocks or other removed leaves are reached.
         */
        private static void removeConnectedLeaves(ServerLevel level, BlockPos origin, int radius) {
            ArrayDeque<BlockPos> queue = new ArrayDeque<>();
            HashSet<BlockPos> visited = new HashSet<>();
            queue.add(origin);
            visited.add(origin);

            while (!queue.isEmpty()) {
                BlockPos pos = queue.removeFirst();
                // Positions outside the cube stay in visited, so they are checked only once.
                if (Math.abs(pos.m_123341_() - origin.m_123341_()) > radius
                        || Math.abs(pos.m_123342_() - origin.m_123342_()) > radius
                        || Math.abs(pos.m_123343_() - origin.m_123343_()) > radius) {
                    continue;
                }

                BlockState state = level.m_8055_(pos);
                if (state.m_204336_(BlockTags.f_13106_)) {
                    for (Direction dir : Direction.values()) {
                        BlockPos next = pos.m_121945_(dir);
                        // visited.add returns false for positions already seen, so each position
                        // is queued at most once.
                        if (visited.add(next)) {
                            queue.add(next);
                        }
                    }
                } else if (state.m_204336_(BlockTags.f_13035_) && state.m_61138_(LeavesBlock.f_54419_) && !state.m_61143_(LeavesBlock.f_54419_)) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    for (Direction dir : Direction.values()) {
                        BlockPos next = pos.m_121945_(dir);
                        if (visited.add(next)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }

        /**
         * Drops are computed as if broken with an empty tool and no block entity. One planting
         * item is taken from the drops, or failing that from the player's inventory. If neither
         * has one, the crop is simply destroyed with drops. For example, drops [A x1, P x2] with
         * planting item P leave A x1 and P x1 to spawn.
         */
        private static void smartHarvest(ServerLevel level, BlockPos pos, BlockState state, CropBlock crop, Player player) {
            List<ItemStack> drops = Block.m_49874_(state, level, pos, null, player, ItemStack.f_41583_);
            ItemStack planting = crop.m_7397_(level, pos, state);
            boolean consumedFromDrops = removeOne(drops, planting.m_41720_());
            if (!consumedFromDrops && !removeOneFromInventory(player, planting.m_41720_())) {
                level.m_46953_(pos, true, player);
                return;
            }

            // Replanted at age 0 before the remaining drops are spawned.
            level.m_7731_(pos, crop.m_52289_(0), 3);
            for (ItemStack drop : drops) {
                if (!drop.m_41619_()) {
                    Block.m_49840_(level, pos, drop);
                }
            }
            // Level event 2001 is fired with the id of the harvested state.
            level.m_5898_(player, 2001, pos, Block.m_49956_(state));
        }

        /**
         * Shrinks the first non-empty matching stack by one in place. Returns false when nothing
         * matches, including for an empty list.
         */
        private static boolean removeOne(List<ItemStack> stacks, Item item) {
            for (ItemStack stack : stacks) {
                if (!stack.m_41619_() && stack.m_150930_(item)) {
                    stack.m_41774_(1);
                    return true;
                }
            }
            return false;
        }

        private static boolean removeOneFromInventory(Player player, Item item) {
            // Only the main list is searched; the first matching stack loses one.
            return removeOne(player.m_150109_().f_35974_, item);
        }
    }

}
