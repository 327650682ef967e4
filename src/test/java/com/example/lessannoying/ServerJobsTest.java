/*
 * Checks the mod's world-changing jobs with the DEDICATED_SERVER dist. Each test drives one
 * Example helper that posts a Forge event and reports what the listeners did. With this dist the
 * mod registers no key and adds no inventory buttons. Most other tests set up doors, containers,
 * crops, grass, buckets, a small tree or a crafted stack around a fresh ServerPlayer and its
 * level, which JUnit builds anew for each test. The last test repeats the jobs on a client-side
 * level and expects the doors, crop, grass and leaves to stay as they were.
 */
package com.example.lessannoying;

import static com.example.lessannoying.Example.*;
import static net.minecraftforge.eventbus.api.Event.Result.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

final class ServerJobsTest {
    /**
     * A click fully stopped by listeners: item use and block use denied and the event canceled.
     * UNTOUCHED is the same triple with nothing changed.
     */
    private static final List<Object> DENIED = List.of(DENY, DENY, true);
    private static final List<Object> UNTOUCHED = List.of(DEFAULT, DEFAULT, false);
    /**
     * All four halves closed, in the order doorHalvesOpen reads them.
     */
    private static final List<Boolean> CLOSED = List.of(false, false, false, false);
    private static final List<?> KEYS = load(Dist.DEDICATED_SERVER).getMappings();
    /**
     * Not final because the client-level test replaces both with a player on a client Level.
     */
    private Player player = new ServerPlayer(new ServerLevel());
    private Level level = player.m_9236_();

    @Test
    void dedicatedServerRegistersNoKeyAndNoButtons() {
        // The inventory screen gets no widgets at all with this dist, so the S and F buttons are
        // not added here.
        MINECRAFT.m_91152_(new InventoryScreen());
        assertEquals(List.of(), KEYS);
        assertEquals(List.of(), MINECRAFT.f_91080_.m_6702_());
    }

    @Test
    void clickingEitherHalfOfADoubleDoorTogglesBothDoors() {
        // The RIGHT-hinged east door next to the LEFT-hinged door at POS makes a double door. A
        // click on the lower half at POS opens all four halves and is denied and canceled.
        placeDoors(level, DOOR, DoorHingeSide.RIGHT, false);
        assertEquals(DENIED, click(player, POS));
        assertEquals(List.of(true, true, true, true), doorHalvesOpen(level));
        // Clicking the upper half of the other door closes both doors again.
        click(player, EAST.m_7494_());
        assertEquals(CLOSED, doorHalvesOpen(level));
    }

    @Test
    void ironDoorsAndDoorsWithTheSameHingeAreLeftToTheGameAndAMismatchedPairEndsInStep() {
        // Two LEFT hinges do not form a pair, and neither does a pair of Blocks.f_50166_. Both
        // clicks are left untouched, and the doors stay closed.
        placeDoors(level, DOOR, DoorHingeSide.LEFT, false);
        assertEquals(UNTOUCHED, click(player, POS));
        assertEquals(CLOSED, doorHalvesOpen(level));
        placeDoors(level, Blocks.f_50166_, DoorHingeSide.RIGHT, false);
        assertEquals(UNTOUCHED, click(player, POS));
        assertEquals(CLOSED, doorHalvesOpen(level));
        // East starts open and POS closed; after one click all four halves are open, so the pair
        // ends in step.
        placeDoors(level, DOOR, DoorHingeSide.RIGHT, true);
        click(player, POS);
        assertEquals(List.of(true, true, true, true), doorHalvesOpen(level));
    }

    @Test
    void foodAtADoorOrContainerDeniesOnlyItemUse() {
        hold(player, new ItemStack(BREAD, 1));
        // Holding bread at any of these four blocks denies only the item use, and the block use
        // stays DEFAULT and uncanceled. A plain Block gets no change at all.
        for (Block block : List.of(DOOR, new ChestBlock(), new BarrelBlock(), new ShulkerBoxBlock())) {
            level.m_7731_(POS, block.m_49966_(), 3);
            assertEquals(List.of(DENY, DEFAULT, false), click(player, POS));
        }
        level.m_7731_(POS, new Block().m_49966_(), 3);
        assertEquals(UNTOUCHED, click(player, POS));
    }

    @Test
    void harvestingAGrownCropDropsAllButOneSeedAndReplantsIt() {
        // Age 7 is grown. Of the two seeds CROP drops, one replants it at age 0 and the other
        // stays on the ground beside the wheat.
        level.m_7731_(POS, CROP.m_52289_(7), 3);
        assertEquals(DENIED, click(player, POS));
        assertEquals(List.of("1 wheat", "1 seeds"), drops(level));
        assertEquals(CROP.m_52289_(0), level.m_8055_(POS));
    }

    @Test
    void harvestNeedsAGrownCropAnEmptyHandAndASeedFromTheDropsOrMainInventory() {
        // This crop drops no seeds, so a seed for replanting can only come from the player's
        // inventory.
        CropBlock crop = new CropBlock(SEEDS, new ItemStack(WHEAT, 1));
        level.m_7731_(POS, crop.m_52289_(6), 3);
        // Age 6 is not grown and is left untouched; at age 7, holding wheat also leaves the click
        // untouched.
        assertEquals(UNTOUCHED, click(player, POS));
        level.m_7731_(POS, crop.m_52289_(7), 3);
        hold(player, new ItemStack(WHEAT, 1));
        assertEquals(UNTOUCHED, click(player, POS));

        hold(player, ItemStack.f_41583_);
        // With an empty hand a seed is taken from slot 20, so 5 seeds become 4 and the crop is
        // back at age 0.
        player.m_150109_().m_6836_(20, new ItemStack(SEEDS, 5));
        click(player, POS);
        assertEquals(List.of("4 seeds"), slots(player, 20, 21));
        assertEquals(crop.m_52289_(0), level.m_8055_(POS));

        // Seeds in the off hand are not in the main list, so nothing replants the crop.
        player.m_150109_().m_6836_(20, ItemStack.f_41583_);
        player.m_150109_().offhand.set(0, new ItemStack(SEEDS, 5));
        level.m_7731_(POS, crop.m_52289_(7), 3);
        click(player, POS);
        // The first wheat is from the earlier harvest, because drops lists every item entity in
        // the level. The crop is removed and the off hand keeps all 5 seeds.
        assertEquals(List.of("1 wheat", "1 wheat"), drops(level));
        assertEquals(List.of(Blocks.f_50016_, "5 seeds"), List.of(level.m_8055_(POS).m_60734_(), stackText(player.m_150109_().offhand.get(0))));
    }

    @Test
    void bucketsAreStoppedUnlessThePlayerSneaks() {
        // A click with Items.f_42447_ is fully denied, and Items.f_42448_ used in the air is
        // canceled; while sneaking, both go through untouched.
        hold(player, new ItemStack(Items.f_42447_, 1));
        assertEquals(DENIED, click(player, POS));
        hold(player, new ItemStack(Items.f_42448_, 1));
        assertTrue(useInAir(player));
        player.setShiftKeyDown(true);
        assertEquals(UNTOUCHED, click(player, POS));
        assertFalse(useInAir(player));
    }

    @Test
    void grassBreaksOnlyWhileSneaking() {
        for (Block grass : List.of(Blocks.f_50034_, Blocks.f_50359_)) {
            // Each pass starts without sneaking, because the pass before ends with sneaking on.
            player.setShiftKeyDown(false);
            level.m_7731_(POS, grass.m_49966_(), 3);
            // Without sneaking the break is canceled, yet the block at POS still becomes
            // Blocks.f_50016_ even though breakBlock skipped its own destroy.
            assertTrue(breakBlock(player, POS));
            assertTrue(level.m_8055_(POS).m_60713_(Blocks.f_50016_));
            player.setShiftKeyDown(true);
            level.m_7731_(POS, grass.m_49966_(), 3);
            assertFalse(breakBlock(player, POS));
        }
    }

    @Test
    void youngCropsBreakOnlyWhenSneakingOrHoldingTheirSeed() {
        // An age-3 crop resists breaking with an empty hand and with wheat held. Holding SEEDS,
        // the item CROP was built with, lets it break.
        level.m_7731_(POS, CROP.m_52289_(3), 3);
        assertTrue(breakBlock(player, POS));
        hold(player, new ItemStack(WHEAT, 1));
        assertTrue(breakBlock(player, POS));
        hold(player, new ItemStack(SEEDS, 1));
        assertFalse(breakBlock(player, POS));

        // A grown crop at age 7, or a young one broken while sneaking, breaks without being
        // canceled.
        hold(player, ItemStack.f_41583_);
        level.m_7731_(POS, CROP.m_52289_(7), 3);
        assertFalse(breakBlock(player, POS));
        level.m_7731_(POS, CROP.m_52289_(3), 3);
        player.setShiftKeyDown(true);
        assertFalse(breakBlock(player, POS));
    }

    @Test
    void breakingALogRemovesItsTreesLeavesWithinEightBlocks() {
        // Removed: the leaves reached through the branch and the leaves 8 up. Kept: the leaves 9
        // up, the persistent leaves and the log above the broken one.
        assertEquals(List.of("air", "air", "leaves", "leaves", "log"), fellTree(player));
    }

    @Test
    void craftingExactlyThreeDoorsGivesTwo() {
        Item door = new Item("test:oak_door", 64, false);
        // Exactly 3 doors become 2, while 4 doors or 3 of another item keep their count.
        assertEquals(List.of(2, 4, 3), List.of(craft(door, 3), craft(door, 4), craft(WHEAT, 3)));
    }

    @Test
    void onAClientLevelTheWorldIsLeftAlone() {
        // From here on the player stands on a Level built with true, a client-side level.
        player = new Player(new Level(true));
        level = player.m_9236_();
        placeDoors(level, DOOR, DoorHingeSide.RIGHT, false);
        click(player, POS);
        assertEquals(CLOSED, doorHalvesOpen(level));
        level.m_7731_(POS, CROP.m_52289_(7), 3);
        click(player, POS);
        level.m_7731_(EAST, Blocks.f_50034_.m_49966_(), 3);
        breakBlock(player, EAST);
        assertEquals(List.of(CROP.m_52289_(7), Blocks.f_50034_.m_49966_()), List.of(level.m_8055_(POS), level.m_8055_(EAST)));
        // Here even the branch leaves and the leaves 8 up, which the server test expects removed,
        // are still there.
        assertEquals(List.of("leaves", "leaves", "leaves", "leaves", "log"), fellTree(player));
    }
}
