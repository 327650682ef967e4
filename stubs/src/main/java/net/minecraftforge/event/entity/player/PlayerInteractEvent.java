// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public Level getLevel() {
        return player.m_9236_();
    }

    public static final class RightClickBlock extends PlayerInteractEvent {
        private final BlockPos pos;
        /**
         * No cancel here; cancelling Forge's sets both results to DENY.
         */
        private Result useItem = Result.DEFAULT;
        private Result useBlock = Result.DEFAULT;

        /**
         * Takes no hit result, so no face or hit vector, unlike Forge's.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand);
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }

        public Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Result useItem) {
            this.useItem = useItem;
        }

        public Result getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(Result useBlock) {
            this.useBlock = useBlock;
        }
    }

    public static final class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }
}
