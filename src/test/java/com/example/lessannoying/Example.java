/*
 * Helpers that both test classes import statically, plus a main that runs through the jobs in turn
 * and prints what happened. Each helper either builds world state directly or posts one Forge
 * event and reads back what the listeners left. For a right click that is the two Result values
 * and the cancel flag; for a break, pickup or air use it is whether the event was canceled; for
 * crafting it is the stack's count. The item, block and position constants and MINECRAFT are
 * static, so every test and main share them. load has to run before any event the mod should react
 * to, and join before anything that sends to the player.
 */
package com.example.lessannoying;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

// Does the game's part on the stand-in: loads the mod, builds a small world and plays each job.
public final class Example {
    /**
     * POS and EAST are neighbours along x. placeDoors builds its pair of doors there, and fellTree
     * uses them for its trunk and its persistent leaves.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockPos EAST = new BlockPos(1, 64, 0);
    static final Item SEEDS = new Item("example:seeds", 64, false);
    static final Item WHEAT = new Item("example:wheat", 64, false);
    static final Item BREAD = new Item("example:bread", 64, true);
    static final DoorBlock DOOR = new DoorBlock();
    /**
     * A grown CROP drops one wheat and two seeds. The harvest test expects one of those seeds to
     * be spent on replanting, so one seed is left on the ground.
     */
    static final CropBlock CROP = new CropBlock(SEEDS, new ItemStack(WHEAT, 1), new ItemStack(SEEDS, 2));
    /**
     * There is one Minecraft object for the whole JVM. Its screen and player fields carry over
     * between tests unless a test or join sets them again.
     */
    static final Minecraft MINECRAFT = Minecraft.m_91087_();

    private Example() {
    }

    /**
     * The dist is set before the mod is constructed and the key event is posted, so a
     * DEDICATED_SERVER load gives the empty mapping list that ServerJobsTest expects.
     */
    static RegisterKeyMappingsEvent load(Dist dist) {
        FMLEnvironment.dist = dist;
        new LessAnnoying();
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(keys);
        return keys;
    }

    // In a single-player game the client's player and the integrated server's are one here.
    static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // Both fields point at one player, so the messages the client sends act on the player that
        // the tests inspect.
        MINECRAFT.f_91074_ = player;
        MINECRAFT.serverPlayer = player;
        return player;
    }

    static void hold(Player player, ItemStack stack) {
        // Puts the stack into the player's selected slot, replacing whatever was held.
        player.m_150109_().m_6836_(player.m_150109_().selected, stack);
    }

    static List<Object> click(Player player, BlockPos pos) {
        // Posts a main-hand right click. It returns the item-use result, the block-use result and
        // the cancel flag, in the same shape as ServerJobsTest's DENIED and UNTOUCHED lists.
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return List.of(event.getUseItem(), event.getUseBlock(), event.isCanceled());
    }

    static boolean useInAir(Player player) {
        // EventBus.post returns true when a listener canceled the event, and that value is
        // returned as it is.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
    }

    // Unless a listener cancels the break, the game destroys the block with its drops.
    static boolean breakBlock(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        // The state at pos is read before posting, so listeners see the block that is about to
        // break.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
        if (!canceled) {
            level.m_46953_(pos, true, player);
        }
        return canceled;
    }

    static int craft(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        // Listeners may change the crafted stack's count in place, so the count is read back after
        // posting; for example, 3 of example:oak_door come back as 2.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(stack));
        return stack.m_41613_();
    }

    static boolean pickUp(Player player, ItemEntity item) {
        return MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, item));
    }

    static void key(int key, int action) {
        // The scan code is always 0, so only the key code and the GLFW action (press, release or
        // repeat) vary.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action));
    }

    // A closed door hinged left at POS, and a door of the same kind east of it.
    static void placeDoors(Level level, Block door, DoorHingeSide eastHinge, boolean eastOpen) {
        placeDoor(level, door, POS, DoorHingeSide.LEFT, false);
        placeDoor(level, door, EAST, eastHinge, eastOpen);
    }

    private static void placeDoor(Level level, Block door, BlockPos pos, DoorHingeSide hinge, boolean open) {
        // Both halves get the same hinge and open values. The upper half, placed one block above
        // pos, differs only in DoubleBlockHalf.UPPER.
        BlockState lower = door.m_49966_().m_61124_(DoorBlock.f_52728_, hinge).m_61124_(DoorBlock.f_52727_, open);
        level.m_7731_(pos, lower, 3);
        level.m_7731_(pos.m_7494_(), lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
    }

    static List<Boolean> doorHalvesOpen(Level level) {
        List<Boolean> open = new ArrayList<>();
        // The list is in the order POS lower, POS upper, EAST lower, EAST upper, the same order as
        // CLOSED in ServerJobsTest.
        for (BlockPos pos : List.of(POS, POS.m_7494_(), EAST, EAST.m_7494_())) {
            open.add(level.m_8055_(pos).m_61143_(DoorBlock.f_52727_));
        }
        return open;
    }

    // Breaks the bottom of three logs, and tells what then stands at: leaves reached through a
    // branch log, leaves 8 and 9 blocks up a column of leaves, persistent leaves, and a log.
    static List<String> fellTree(Player player) {
        Level level = player.m_9236_();
        Block log = new Block();
        Block leaves = new LeavesBlock();
        BlockTags.f_13106_.values().add(log);
        BlockTags.f_13035_.values().add(leaves);
        // Logs fill y 64 to 66 and leaves fill y 67 to 73. The broken log at y 64 is therefore 8
        // below (0, 72, 0) and 9 below (0, 73, 0).
        for (int y = 64; y <= 73; y++) {
            level.m_7731_(new BlockPos(0, y, 0), (y <= 66 ? log : leaves).m_49966_(), 3);
        }
        // A branch log at z 1 holds leaves at z 2, which connect to the trunk only through that
        // branch.
        level.m_7731_(new BlockPos(0, 66, 1), log.m_49966_(), 3);
        level.m_7731_(new BlockPos(0, 66, 2), leaves.m_49966_(), 3);
        level.m_7731_(EAST, leaves.m_49966_().m_61124_(LeavesBlock.f_54419_, true), 3);
        breakBlock(player, POS);
        List<String> left = new ArrayList<>();
        for (BlockPos pos : List.of(new BlockPos(0, 66, 2), new BlockPos(0, 72, 0), new BlockPos(0, 73, 0), EAST, new BlockPos(0, 65, 0))) {
            Block block = level.m_8055_(pos).m_60734_();
            // Any block that is neither the log nor the leaves, including a removed one, reads as
            // air.
            left.add(block == log ? "log" : block == leaves ? "leaves" : "air");
        }
        return left;
    }

    // Leaves the hotbar's first slot and the off hand full, and the main slots unsorted.
    static void scatter(Player player) {
        player.m_150109_().m_6836_(0, new ItemStack(WHEAT, 7));
        player.m_150109_().offhand.set(0, new ItemStack(BREAD, 1));
        // The two 40-wheat stacks in slots 9 and 28 add up to 80, more than the 64 the sort tests
        // expect in one stack, so a sort has to split them.
        player.m_150109_().m_6836_(9, new ItemStack(WHEAT, 40));
        player.m_150109_().m_6836_(15, new ItemStack(Items.f_42447_, 1));
        player.m_150109_().m_6836_(28, new ItemStack(WHEAT, 40));
        player.m_150109_().m_6836_(30, new ItemStack(BREAD, 2));
        player.m_150109_().m_6836_(35, new ItemStack(Items.f_42447_, 1));
    }

    /**
     * The range is half-open: slots(player, 9, 16) reads the seven slots 9 to 15.
     */
    static List<String> slots(Player player, int from, int to) {
        List<String> slots = new ArrayList<>();
        for (int slot = from; slot < to; slot++) {
            slots.add(stackText(player.m_150109_().m_8020_(slot)));
        }
        return slots;
    }

    static String stackText(ItemStack stack) {
        // An empty stack reads as "-". Any other stack reads as its count and the path of its id
        // without the namespace, for example "3 Zucchini".
        return stack.m_41619_() ? "-" : stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()).path();
    }

    static List<String> drops(Level level) {
        // Lists every item entity in the level, so drops from earlier clicks in the same test stay
        // in the list.
        return level.itemEntities.stream().map(entity -> stackText(entity.m_32055_())).toList();
    }

    static List<String> blockedIds(Player player) {
        // The blocked ids sit in the player's persistent data as a list of NBT string tags (type
        // 8), in the order they were added.
        return player.getPersistentData().m_128437_("LessAnnoyingBlockedItems", 8).stream().map(tag -> tag.m_7916_()).toList();
    }

    // A button is found by its label or, for the filter screen's item buttons, by its tooltip.
    static Button button(Screen screen, String text) {
        for (AbstractWidget widget : screen.m_6702_()) {
            if (widget instanceof Button button && (button.getMessage().getString().equals(text)
                    || button.getTooltip() != null && button.getTooltip().message().getString().equals(text))) {
                // The first match in widget order wins. When nothing matches the result is null,
                // which the client test checks for the S button on the filter screen.
                return button;
            }
        }
        return null;
    }

    static List<String> shown(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        // Renders the whole screen once with the mouse at 0, 0 and returns every string it drew,
        // so page labels and × marks can be checked.
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.strings;
    }

    static String pageLabel(Screen screen) {
        // Returns an empty string when no drawn text starts with Page.
        return shown(screen).stream().filter(text -> text.startsWith("Page")).findFirst().orElse("");
    }

    public static void main(String[] args) {
        // The client side is loaded so that the sort key and the buttons exist. Every later step
        // uses this one player and level and builds on what the step before left.
        KeyMapping key = load(Dist.CLIENT).getMappings().get(0);
        System.out.println("Sort key: " + key.name() + " on key code " + key.key() + " in " + key.category());
        ServerPlayer player = join();
        Level level = player.m_9236_();

        // With a RIGHT hinge next to the LEFT-hinged door at POS, the two doors form a double
        // door, so one click should open all four halves.
        placeDoors(level, DOOR, DoorHingeSide.RIGHT, false);
        System.out.println("Double doors, a click (item use, block use, canceled): " + click(player, POS) + ", halves open " + doorHalvesOpen(level));
        // The chest replaces only the lower door half at POS, and the bread is held so the click
        // shows item use denied at a container.
        level.m_7731_(POS, new ChestBlock().m_49966_(), 3);
        hold(player, new ItemStack(BREAD, 1));
        System.out.println("Bread at a chest: " + click(player, POS));
        level.m_7731_(POS, CROP.m_52289_(7), 3);
        // Harvesting needs an empty hand, so the bread is cleared first.
        hold(player, ItemStack.f_41583_);
        click(player, POS);
        System.out.println("Harvest: dropped " + drops(level) + ", replanted at age 0 " + level.m_8055_(POS).equals(CROP.m_52289_(0)));
        // Age 3 is not grown, and the hand holds nothing, so this break is expected to be
        // canceled.
        level.m_7731_(POS, CROP.m_52289_(3), 3);
        System.out.println("Breaking a young crop: canceled " + breakBlock(player, POS));
        level.m_7731_(POS, Blocks.f_50034_.m_49966_(), 3);
        System.out.println("Breaking grass: canceled " + breakBlock(player, POS) + ", now air " + level.m_8055_(POS).m_60713_(Blocks.f_50016_));
        hold(player, new ItemStack(Items.f_42447_, 1));
        System.out.println("Water bucket used in the air: canceled " + useInAir(player));
        System.out.println("Breaking a log, leaves and log left: " + fellTree(player));
        System.out.println("Crafting 3 oak doors gives " + craft(new Item("example:oak_door", 64, false), 3));

        // The S button is looked up on the current screen, so the inventory screen is opened
        // first; the scattered wheat should merge into 64 and 16.
        scatter(player);
        MINECRAFT.m_91152_(new InventoryScreen());
        button(MINECRAFT.f_91080_, "S").onPress();
        System.out.println("Slots 9 to 15 after the S button: " + slots(player, 9, 16));
        // The 3 new bread should join the 2 already sorted to make 5 when K sorts again while the
        // inventory is still open.
        player.m_150109_().m_6836_(20, new ItemStack(BREAD, 3));
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        System.out.println("After 3 more bread and the K key: " + slots(player, 9, 16));

        // 45 more items take the filter list past one page, so ▶ has a second page to show.
        for (int i = 1; i <= 45; i++) {
            new Item("example:pebble_" + i, 64, false);
        }
        // F is pressed on the inventory screen that is still current from the sort.
        button(MINECRAFT.f_91080_, "F").onPress();
        Screen filter = MINECRAFT.f_91080_;
        System.out.println("The F button opened the filter screen: " + pageLabel(filter));
        // Pressing bread's button blocks example:bread, so the pickup at the end should be
        // canceled with a delay of 10.
        button(filter, BREAD.m_5524_()).onPress();
        System.out.println("Pressed bread: blocked " + blockedIds(player) + ", marked × " + shown(filter).contains("×"));
        button(filter, "▶").onPress();
        System.out.println("Next page: " + pageLabel(filter));
        ItemEntity loaf = new ItemEntity(level, new ItemStack(BREAD, 1));
        System.out.println("Bread pickup canceled " + pickUp(player, loaf) + ", pick-up delay " + loaf.getPickUpDelay());
    }
}
