/*
 * Sets up a network channel that both sides accept only when they report the same protocol string,
 * and registers two messages sent from the client to the server. It also keeps a per-player list
 * of blocked item ids in the player's persistent data, which isBlocked reads and toggleBlocked
 * changes. init must run before either send method so both message types have ids. The ids come
 * from a counter in registration order, so every side must register them in the same order.
 */
package com.example.lessannoying;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class NetworkHandler
{
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lessannoying", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );
    /**
     * Counts up with each registration, so after init the sort message has id 0 and the toggle
     * message has id 1.
     */
    private static int id = 0;

    private NetworkHandler()
    {
    }

    public static void init()
    {
        CHANNEL.registerMessage(id++, SortInventoryPacket.class,
                SortInventoryPacket::encode,
                SortInventoryPacket::decode,
                SortInventoryPacket::handle);
        CHANNEL.registerMessage(id++, ToggleFilterPacket.class,
                ToggleFilterPacket::encode,
                ToggleFilterPacket::decode,
                ToggleFilterPacket::handle);
    }

    public static void sendSortInventory()
    {
        CHANNEL.sendToServer(new SortInventoryPacket());
    }

    public static void sendToggleFilter(ResourceLocation itemId)
    {
        CHANNEL.sendToServer(new ToggleFilterPacket(itemId));
    }

    // NBT type ids: 9 = list, 8 = string
    public static boolean isBlocked(ServerPlayer player, Item item)
    {
        // Returns false when the key is absent or is not a list. Otherwise the item's registry key
        // string is compared with every entry.
        CompoundTag data = player.getPersistentData();
        if (!data.m_128425_("LessAnnoyingBlockedItems", 9)) return false;
        return data.m_128437_("LessAnnoyingBlockedItems", 8).stream()
                .anyMatch(t -> itemId(item).toString().equals(t.m_7916_()));
    }

    public static void toggleBlocked(ServerPlayer player, ResourceLocation itemId)
    {
        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        // Ids that resolve to null or to air are ignored, so nothing is stored for them.
        if (item == null || item == Items.f_41852_) return;

        CompoundTag data = player.getPersistentData();
        // Each stored entry is a full registry key string, so matching is exact and
        // case-sensitive.
        ListTag list = data.m_128437_("LessAnnoyingBlockedItems", 8);
        int index = -1;
        // Only the first match is found. Because an id is added only when absent, this path never
        // creates duplicates.
        for (int i = 0; i < list.size(); i++)
        {
            if (itemId.toString().equals(list.m_128778_(i)))
            {
                index = i;
                break;
            }
        }

        // Toggling is symmetric: calling twice with the same id leaves the list as it was.
        if (index >= 0)
        {
            list.remove(index);
        }
        else
        {
            list.add(StringTag.m_129297_(itemId.toString()));
        }
        // The changed list is written back under the same key that isBlocked reads.
        data.m_128365_("LessAnnoyingBlockedItems", list);
    }

    private static ResourceLocation itemId(Item item)
    {
        return ForgeRegistries.ITEMS.getKey(item);
    }

    public static final class SortInventoryPacket
    {
        static void encode(SortInventoryPacket msg, FriendlyByteBuf buf)
        {
        }

        static SortInventoryPacket decode(FriendlyByteBuf buf)
        {
            return new SortInventoryPacket();
        }

        static void handle(SortInventoryPacket msg, Supplier<NetworkEvent.Context> supplier)
        {
            NetworkEvent.Context ctx = supplier.get();
            // Runs later on the server thread, because the handler itself is called on the network
            // thread.
            ctx.enqueueWork(() ->
            {
                ServerPlayer player = ctx.getSender();
                // A message with no sending player is ignored.
                if (player == null) return;

                List<ItemStack> stacks = new ArrayList<>();
                // Covers slots 9 through 35, 27 slots in total. Slots outside this range are never
                // read or changed.
                for (int slot = 9; slot < 36; slot++)
                {
                    ItemStack stack = player.m_150109_().m_8020_(slot).m_41777_();
                    if (!stack.m_41619_()) stacks.add(stack);
                }

                List<ItemStack> merged = new ArrayList<>();
                // Each source first tops up matching merged stacks, then its remainder is split
                // into new pieces of at most a full stack. With a limit of 64, counts of 40 and 40
                // become 64 and 16.
                for (ItemStack source : stacks)
                {
                    int remaining = source.m_41613_();
                    for (ItemStack target : merged)
                    {
                        if (remaining <= 0) break;
                        // Only targets that the ItemStack.m_150942_ check pairs with the source
                        // receive items, and full targets are skipped.
                        if (!ItemStack.m_150942_(target, source)) continue;
                        int space = target.m_41741_() - target.m_41613_();
                        if (space <= 0) continue;
                        int moved = Math.min(space, remaining);
                        target.m_41769_(moved);
                        remaining -= moved;
                    }
                    while (remaining > 0)
                    {
                        int amount = Math.min(source.m_41741_(), remaining);
                        merged.add(source.m_255036_(amount));
                        remaining -= amount;
                    }
                }

                // Sorting is by the lowercased first string, with ties broken by the second
                // string. List.sort is stable, so stacks that are equal on both keep their merge
                // order.
                merged.sort(Comparator.comparing((ItemStack s) -> s.m_41786_().getString().toLowerCase())
                        .thenComparing(s -> s.m_41720_().m_204114_().m_205785_().m_135782_().toString()));

                // All 27 slots are emptied first, so slots left over after the merged stacks are
                // written stay empty.
                for (int slot = 9; slot < 36; slot++)
                {
                    player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                }
                // The bound keeps writes inside slots 9 to 35.
                for (int i = 0; i < merged.size() && i < 27; i++)
                {
                    player.m_150109_().m_6836_(9 + i, merged.get(i));
                }
                player.f_36096_.m_38946_();
                player.f_36095_.m_38946_();
            });
            // Marked handled right away, even though the enqueued work has not run yet.
            ctx.setPacketHandled(true);
        }
    }

    public record ToggleFilterPacket(ResourceLocation itemId)
    {
        static void encode(ToggleFilterPacket msg, FriendlyByteBuf buf)
        {
            // The id is the record's only field and decode reads it back, so no other data travels
            // with the message.
            buf.m_130085_(msg.itemId);
        }

        static ToggleFilterPacket decode(FriendlyByteBuf buf)
        {
            return new ToggleFilterPacket(buf.m_130281_());
        }

        static void handle(ToggleFilterPacket msg, Supplier<NetworkEvent.Context> supplier)
        {
            NetworkEvent.Context ctx = supplier.get();
            ctx.enqueueWork(() ->
            {
                ServerPlayer player = ctx.getSender();
                if (player != null)
                {
                    // The same toggle rule applies here, so an unknown or air id sent by a client
                    // changes nothing.
                    NetworkHandler.toggleBlocked(player, msg.itemId);
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}
