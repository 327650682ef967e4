/*
 * Drives the mod's client-side jobs through the shared MINECRAFT object: the sort key it
 * registers, the S and F buttons on the inventory screen, the sort and filter-toggle messages sent
 * through NetworkHandler, cancelling pickups of blocked items, the guards on the key handler, and
 * the paging, search and toggling of ItemFilterScreen. KEY is loaded once for the class with the
 * client dist. JUnit builds a new instance for each test, so each test gets a fresh player from
 * join, and both player fields of MINECRAFT point at it. Each test reads that player's slots or
 * blocked-id list straight after a send or press, so a message must have acted on the player by
 * the time the call returns.
 */
package com.example.lessannoying;

import static com.example.lessannoying.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

final class ClientJobsTest {
    /**
     * Loaded once for the class and changed by setKey in the key test, which puts K back so that
     * the default-key check holds whichever order the tests run in.
     */
    private static final KeyMapping KEY = load(Dist.CLIENT).getMappings().get(0);
    private final ServerPlayer player = join();

    @Test
    void clientRegistersTheSortKeyAndGivesTheInventoryTwoButtons() {
        assertEquals(List.of("key.lessannoying.sort_inventory", GLFW.GLFW_KEY_K, "key.categories.lessannoying"), List.of(KEY.name(), KEY.key(), KEY.category()));
        InventoryScreen inventory = new InventoryScreen();
        MINECRAFT.m_91152_(inventory);
        // Both buttons share one column 155 pixels right of the inventory's left edge, at 42 and
        // 60 below its top, so they sit 18 apart; each is 16 by 16 with a one-letter label and a
        // tooltip.
        int left = inventory.getGuiLeft() + 155;
        assertEquals(List.of(left, inventory.getGuiTop() + 42, 16, 16, "Sort Inventory"), describe(button(inventory, "S")));
        assertEquals(List.of(left, inventory.getGuiTop() + 60, 16, 16, "Pickup Filter"), describe(button(inventory, "F")));

        // Pressing F replaces the current screen with the filter screen, and the null result shows
        // that no S button is added there.
        button(inventory, "F").onPress();
        assertInstanceOf(ItemFilterScreen.class, MINECRAFT.f_91080_);
        assertNull(button(MINECRAFT.f_91080_, "S"));
    }

    @Test
    void sortButtonMergesAndOrdersTheMainInventoryOnTheServer() {
        // Sorting an empty inventory has to leave all 36 slots empty.
        NetworkHandler.sendSortInventory();
        assertEquals(Collections.nCopies(36, "-"), slots(player, 0, 36));
        // scatter puts 40 wheat in each of slots 9 and 28, so the sort should give 64 plus 16. The
        // two single water buckets stay in separate slots, and everything is packed from slot 9,
        // so slot 15 ends empty.
        scatter(player);
        player.m_150109_().m_6836_(20, new ItemStack(new Item("example:Zucchini", 64, false), 3));
        MINECRAFT.m_91152_(new InventoryScreen());
        button(MINECRAFT.f_91080_, "S").onPress();
        assertEquals(List.of("2 bread", "64 wheat", "16 wheat", "3 Zucchini", "1 water_bucket", "1 water_bucket", "-"), slots(player, 9, 16));
        // The sort leaves the hotbar's slot 0 and the off hand as scatter left them.
        assertEquals(List.of("7 wheat", "1 bread"), List.of(slots(player, 0, 1).get(0), stackText(player.m_150109_().offhand.get(0))));
    }

    @Test
    void toggleFilterAddsAndRemovesAnIdInThePlayersList() {
        // Toggles append ids in the order sent, and a second wheat toggle removes it.
        // test:nothing, an id no Item is made for in this code, and minecraft:air are not added.
        NetworkHandler.sendToggleFilter(new ResourceLocation("example:wheat"));
        NetworkHandler.sendToggleFilter(new ResourceLocation("example:bread"));
        assertEquals(List.of("example:wheat", "example:bread"), blockedIds(player));
        NetworkHandler.sendToggleFilter(new ResourceLocation("example:wheat"));
        NetworkHandler.sendToggleFilter(new ResourceLocation("test:nothing"));
        NetworkHandler.sendToggleFilter(new ResourceLocation("minecraft:air"));
        assertEquals(List.of("example:bread"), blockedIds(player));
    }

    @Test
    void pickupOfAFilteredItemIsBlocked() {
        NetworkHandler.sendToggleFilter(new ResourceLocation("example:bread"));
        ItemEntity bread = new ItemEntity(player.m_9236_(), new ItemStack(BREAD, 1));
        ItemEntity wheat = new ItemEntity(player.m_9236_(), new ItemStack(WHEAT, 1));
        Player onClient = new Player(new Level(true));
        ItemEntity seen = new ItemEntity(onClient.m_9236_(), new ItemStack(BREAD, 1));
        // Only the server player's pickup of blocked bread is canceled, and only that item gets a
        // pickup delay of 10; the wheat and the client-level pickup keep 0.
        assertEquals(List.of(true, false, false), List.of(pickUp(player, bread), pickUp(player, wheat), pickUp(onClient, seen)));
        assertEquals(List.of(10, 0, 0), List.of(bread.getPickUpDelay(), wheat.getPickUpDelay(), seen.getPickUpDelay()));
    }

    @Test
    void sortKeySortsOnlyWhenPressedWithTheInventoryOpenAndAPlayer() {
        player.m_150109_().m_6836_(9, new ItemStack(WHEAT, 1));
        player.m_150109_().m_6836_(10, new ItemStack(BREAD, 1));
        MINECRAFT.m_91152_(new InventoryScreen());
        // A release, a repeat, a null player, an open filter screen and a key code that no longer
        // matches the mapping must each leave wheat in slot 9, which the single check after them
        // confirms.
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE);
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_REPEAT);
        MINECRAFT.f_91074_ = null;
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        MINECRAFT.f_91074_ = player;
        MINECRAFT.m_91152_(new ItemFilterScreen());
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        MINECRAFT.m_91152_(new InventoryScreen());
        KEY.setKey(GLFW.GLFW_KEY_J);
        key(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        assertEquals(List.of("1 wheat"), slots(player, 9, 10));

        key(GLFW.GLFW_KEY_J, GLFW.GLFW_PRESS);
        // Pressing the rebound J sorts, which moves bread ahead of wheat into slot 9. K is
        // restored because KEY is shared by every test in the class.
        KEY.setKey(GLFW.GLFW_KEY_K);
        assertEquals(List.of("1 bread"), slots(player, 9, 10));
    }

    @Test
    void filterScreenPagesSearchesAndTogglesItems() {
        // Fifty extra items take the list past the 45 items a page holds, so the screen opens on
        // page 1 of 2.
        for (int i = 0; i < 50; i++) {
            new Item("test:pebble_" + i, 64, false);
        }
        MINECRAFT.m_91152_(new ItemFilterScreen());
        Screen screen = MINECRAFT.f_91080_;
        // Page 1 is expected to hold the first 45 items by m_5524_ compared without case, leaving
        // out Items.f_41852_.
        assertEquals(ForgeRegistries.ITEMS.getValues().stream().filter(item -> item != Items.f_41852_).map(Item::m_5524_)
                .sorted(String.CASE_INSENSITIVE_ORDER).limit(45).toList(), itemsShown(screen));
        Button previous = button(screen, "◀");
        Button next = button(screen, "▶");
        // ◀ is inactive on the first page and ▶ on the last.
        assertEquals(List.of("Page 1 / 2", false, true), List.of(pageLabel(screen), previous.f_93623_, next.f_93623_));
        next.onPress();
        assertEquals(List.of("Page 2 / 2", true, false), List.of(pageLabel(screen), previous.f_93623_, next.f_93623_));
        // On page 2, scrolling by 1 goes back to page 1 and returns true. A second 1 has nowhere
        // to go and returns false, and -1 moves forward again and returns true.
        assertEquals(List.of(true, false, true), List.of(screen.m_6050_(0, 0, 1), screen.m_6050_(0, 0, 1), screen.m_6050_(0, 0, -1)));

        EditBox search = (EditBox) screen.m_6702_().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
        // The search ignores case and restarts at page 1; at least 50 pebble matches need two
        // pages.
        search.m_94144_("PEBBLE");
        assertEquals("Page 1 / 2", pageLabel(screen));
        // The full id example:bread matches only bread, whose button is found by its tooltip.
        search.m_94144_("example:bread");
        assertEquals(List.of(BREAD.m_5524_()), itemsShown(screen));
        // Each press toggles bread's id in the player's list, and a render draws × while the item
        // is blocked.
        button(screen, BREAD.m_5524_()).onPress();
        assertEquals(List.of(List.of("example:bread"), true), List.of(blockedIds(player), shown(screen).contains("×")));
        button(screen, BREAD.m_5524_()).onPress();
        assertEquals(List.of(List.of(), false), List.of(blockedIds(player), shown(screen).contains("×")));
        // With no matches the label still counts one page rather than zero.
        search.m_94144_("no such item");
        assertEquals(List.of("Page 1 / 1", List.of()), List.of(pageLabel(screen), itemsShown(screen)));

        button(screen, "Done").onPress();
        assertNull(MINECRAFT.f_91080_);
    }

    /**
     * Returns the button's x, y, width, height and tooltip text, in the order the button
     * assertions list them.
     */
    private static List<Object> describe(Button button) {
        return List.of(button.m_252754_(), button.m_252907_(), button.getWidth(), button.getHeight(), button.getTooltip().message().getString());
    }

    /**
     * On the filter screen only the item buttons carry tooltips, so this lists the items shown, in
     * widget order.
     */
    private static List<String> itemsShown(Screen screen) {
        return screen.m_6702_().stream().filter(widget -> widget.getTooltip() != null).map(widget -> widget.getTooltip().message().getString()).toList();
    }
}
