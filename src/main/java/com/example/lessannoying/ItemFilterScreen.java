/*
 * Shows every registered item except air in a paged 9 by 5 grid, narrowed by a search box, where
 * clicking an item sends a toggle request through NetworkHandler. The search listener, the page
 * buttons and mouse scrolling all change lastQuery or page and then call rebuildButtons.
 * rebuildButtons recomputes the filtered list and the page count, clamps page, and swaps the item
 * widgets. The red "blocked" marker reads only locallyBlocked. That set starts empty in every new
 * screen and changes only through clicks made in it.
 */
package com.example.lessannoying;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemFilterScreen extends Screen {
    private static final int COLUMNS = 9;
    private static final int ROWS = 5;
    /**
     * 9 * 5 = 45 items per page.
     */
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    /**
     * Filled once per init call and read by filtered(). When the query is blank, filtered()
     * returns this list itself.
     */
    private final List<Item> allItems = new ArrayList<>();
    /**
     * Holds the item widgets currently added to the screen, so rebuildButtons can remove them
     * before it adds new ones.
     */
    private final List<FilterItemButton> itemButtons = new ArrayList<>();

    private EditBox searchBox;
    private Button previous;
    private Button next;
    /**
     * Zero-based page index. rebuildButtons keeps it between 0 and pages - 1.
     */
    private int page;
    /**
     * Never below 1, even when nothing matches the search.
     */
    private int pages = 1;
    /**
     * The query the grid reflects. The search listener compares new text against it, so only a
     * real change resets the page.
     */
    private String lastQuery = "";

    public ItemFilterScreen() {
        super(Component.m_237113_("Pickup Filter"));
    }

    @Override
    protected void m_7856_() {
        // Clearing first stops a second init from adding every item twice.
        allItems.clear();
        // Air is left out and the rest are ordered by display name, ignoring case, so grid
        // order does not follow registry order.
        allItems.addAll(ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item != Items.f_41852_)
                .sorted(Comparator.comparing(item -> item.m_7968_().m_41786_().getString(), String.CASE_INSENSITIVE_ORDER))
                .toList());

        int boxWidth = 220;
        // Centred box: its left edge is half the screen width minus 110.
        searchBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - boxWidth / 2, 22, boxWidth, 20, Component.m_237113_("Search Items"));
        searchBox.m_257771_(Component.m_237113_("Search by name..."));
        // A resize runs this again, and lastQuery still filters the grid.
        searchBox.m_94144_(lastQuery);
        searchBox.m_94151_(s -> {
            if (!s.equals(lastQuery)) {
                lastQuery = s;
                // A new query always goes back to the first page, because the old page index may
                // be past the end of the shorter result list.
                page = 0;
                rebuildButtons();
            }
        });
        this.m_142416_(searchBox);

        previous = this.m_142416_(Button.m_253074_(Component.m_237113_("◀"), b -> {
            // These guards repeat the enable checks at the end of rebuildButtons, so a press can
            // never move outside 0 to pages - 1.
            if (page > 0) {
                page--;
                rebuildButtons();
            }
        }).m_252987_(this.f_96543_ / 2 - 105, 245, 40, 20).m_253136_());
        next = this.m_142416_(Button.m_253074_(Component.m_237113_("▶"), b -> {
            if (page + 1 < pages) {
                page++;
                rebuildButtons();
            }
        }).m_252987_(this.f_96543_ / 2 + 65, 245, 40, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 40, 245, 80, 20).m_253136_());
        // Must come after previous and next are assigned, because rebuildButtons writes a field on
        // both.
        rebuildButtons();
    }

    /**
     * Trims and lower-cases the query with Locale.ROOT, then keeps items whose lower-cased display
     * name or registry id contains it. For example, " Oak " becomes "oak" and matches an item
     * whose id is "minecraft:oak_log" even if its shown name has no "oak". A query such as
     * "minecraft:" matches by id alone.
     */
    private List<Item> filtered() {
        String q = lastQuery.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return allItems;
        }
        List<Item> out = new ArrayList<>();
        for (Item item : allItems) {
            String name = item.m_7968_().m_41786_().getString().toLowerCase(Locale.ROOT);
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (name.contains(q) || (id != null && id.toString().toLowerCase(Locale.ROOT).contains(q))) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Clamping page handles a list that shrank under the current page. Example: 100 matches gives
     * (100 + 44) / 45 = 3 pages, and page 2 shows indices 90 to 99, which is 10 buttons. An empty
     * result gives pages = 1, page = 0 and no buttons.
     */
    private void rebuildButtons() {
        for (FilterItemButton b : itemButtons) {
            this.m_169411_(b);
        }
        itemButtons.clear();
        List<Item> list = filtered();
        pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page = Math.min(page, pages - 1);
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, list.size());
        int startX = this.f_96543_ / 2 - 108;
        int startY = 54;
        for (int i = start; i < end; i++) {
            // Position within the page, from 0 to 44. It sets the column with % 9 and the row with
            // / 9.
            int slot = i - start;
            // Cells sit 24 px apart across and 32 px apart down, for 20 by 28 buttons. Slot 10 is
            // column 1, row 1, so it lands at startX + 24, y 86.
            int x = startX + (slot % COLUMNS) * 24;
            int y = startY + (slot / COLUMNS) * 32;
            FilterItemButton btn = new FilterItemButton(x, y, list.get(i));
            itemButtons.add(btn);
            this.m_142416_(btn);
        }
        // Each arrow is enabled only when there is a page in its direction.
        previous.f_93623_ = page > 0;
        next.f_93623_ = page + 1 < pages;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int left = this.f_96543_ / 2 - 125;
        int right = this.f_96543_ / 2 + 125;
        graphics.m_280509_(left, 12, right, 272, 0xC0101010);
        graphics.m_280509_(left + 2, 14, right - 2, 270, 0xD01B2530);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 6, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("Click an item to disable or enable its auto-pickup"), this.f_96543_ / 2, 228, 0xB8C7D9);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("Page " + (page + 1) + " / " + pages), this.f_96543_ / 2, 214, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (delta > 0 && page > 0) {
            page--;
            rebuildButtons();
            return true;
        }
        if (delta < 0 && page + 1 < pages) {
            page++;
            rebuildButtons();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Items with no registry key always show as not blocked.
     */
    private boolean isKnownBlocked(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id != null && locallyBlocked.contains(id);
    }

    /**
     * Registry ids this screen has seen toggled. It mirrors the clicks only and is never read from
     * NetworkHandler.
     */
    private final HashSet<ResourceLocation> locallyBlocked = new HashSet<>();

    private final class FilterItemButton extends Button {
        private final Item item;

        private FilterItemButton(int x, int y, Item item) {
            // A click sends the item's registry key, then updates the marker through whichever
            // screen is current, provided it is an ItemFilterScreen. The last argument gives the
            // button an empty narration.
            super(x, y, 20, 28, Component.m_237119_(), button -> {
                NetworkHandler.sendToggleFilter(ForgeRegistries.ITEMS.getKey(item));
                if (Minecraft.m_91087_().f_91080_ instanceof ItemFilterScreen filterScreen) {
                    filterScreen.toggleLocallyBlocked(item);
                }
            }, button -> Component.m_237119_());
            this.item = item;
            // The tooltip is the item's translated name, from its description key.
            this.m_257544_(Tooltip.m_257550_(Component.m_237115_(item.m_5524_())));
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // A lighter border colour while hovered.
            int bg = this.f_93622_ ? 0xFF536A82 : 0xFF293847;
            graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 20, this.m_252907_() + 28, bg);
            // Inner fill, inset 1 px on each side of the 20 by 28 button.
            graphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + 19, this.m_252907_() + 27, 0xFF151C24);
            ItemStack stack = item.m_7968_();
            // The item is drawn 2 px in and 6 px down, followed by its overlay at the same spot.
            graphics.m_280480_(stack, this.m_252754_() + 2, this.m_252907_() + 6);
            graphics.m_280370_(ItemFilterScreen.this.f_96547_, stack, this.m_252754_() + 2, this.m_252907_() + 6);
            if (ItemFilterScreen.this.isKnownBlocked(item)) {
                // A translucent red band over the bottom 7 px, with a "×" drawn near the cell's
                // horizontal centre.
                graphics.m_280509_(this.m_252754_(), this.m_252907_() + 21, this.m_252754_() + 20, this.m_252907_() + 28, 0x99B82020);
                graphics.m_280653_(ItemFilterScreen.this.f_96547_, Component.m_237113_("×"), this.m_252754_() + 10, this.m_252907_() + 11, 0xFFFFEAEA);
            }
        }
    }

    // Flips the locally tracked blocked state of the item and redraws the grid
    private void toggleLocallyBlocked(Item item) {
        // Items without a registry key are ignored.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) {
            return;
        }
        // If add returns false the id was already present, so it is removed. This makes one call
        // per toggle.
        if (!locallyBlocked.add(id)) {
            locallyBlocked.remove(id);
        }
        // Rebuilding keeps the current page and query and only redraws the markers.
        rebuildButtons();
    }
}
