/*
 * Registers the client-side controls for sorting the inventory and opening the pickup filter.
 * init() hooks this class's static @SubscribeEvent methods onto the game event bus and
 * registerKeys onto the mod bus, which adds SORT_KEY. The two inventory buttons and the key each
 * call into NetworkHandler or open ItemFilterScreen.
 */
package com.example.lessannoying;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public final class ClientSetup {
    private static final String CATEGORY = "key.categories.lessannoying";
    /**
     * Keyboard mapping that defaults to K and is shown under CATEGORY; it only works after
     * registerKeys has passed it to the registration event.
     */
    private static final KeyMapping SORT_KEY = new KeyMapping("key.lessannoying.sort_inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, CATEGORY);

    private ClientSetup() {
    }

    /**
     * Both registrations are needed: without the first, onScreenInit and onKey never fire; without
     * the second, SORT_KEY is never registered.
     */
    public static void init() {
        MinecraftForge.EVENT_BUS.register(ClientSetup.class);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientSetup::registerKeys);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(SORT_KEY);
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Screens other than InventoryScreen get no buttons. Both buttons share one column 155 px
        // right of the GUI's left edge, and their tops are 18 px apart (42 and 60), so the 16 px
        // buttons leave a 2 px gap.
        if (event.getScreen() instanceof InventoryScreen inventory) {
            int buttonX = inventory.getGuiLeft() + 155;
            int sortY = inventory.getGuiTop() + 42;
            int filterY = inventory.getGuiTop() + 60;
            Button sortButton = Button.m_253074_(Component.m_237113_("S"), button -> NetworkHandler.sendSortInventory())
                    .m_252987_(buttonX, sortY, 16, 16)
                    .m_253136_();
            sortButton.m_257544_(Tooltip.m_257550_(Component.m_237113_("Sort Inventory")));
            // Adding through the event attaches each button to the screen being initialised.
            event.addListener(sortButton);

            Button filterButton = Button.m_253074_(Component.m_237113_("F"), button -> Minecraft.m_91087_().m_91152_(new ItemFilterScreen()))
                    .m_252987_(buttonX, filterY, 16, 16)
                    .m_253136_();
            filterButton.m_257544_(Tooltip.m_257550_(Component.m_237113_("Pickup Filter")));
            event.addListener(filterButton);
        }
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // The action check means a sort is sent once per press of the mapped key, not for other
        // key actions.
        if (SORT_KEY.m_90832_(event.getKey(), event.getScanCode()) && event.getAction() == GLFW.GLFW_PRESS) {
            Minecraft mc = Minecraft.m_91087_();
            // Sorting by key only happens while the client's current screen is an InventoryScreen
            // and the checked player field is non-null.
            if (mc.f_91080_ instanceof InventoryScreen && mc.f_91074_ != null) {
                NetworkHandler.sendSortInventory();
            }
        }
    }
}
