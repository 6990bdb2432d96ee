/*
 * Decides whether a player may pick up an item, based on that player's settings. When filtering is
 * enabled the pickup is cancelled by default and allowed again only for items that pass the
 * filter. In whitelist mode the item must be in the filter, and in blacklist mode it must not be.
 * With fill-stacks on, a passing item is only merged into similar stacks already in the inventory.
 * The nested Exceptions enum lists materials whose durability is ignored when matching.
 */
package tk.zalviria.listeners;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

import tk.zalviria.settings.Settings;
import tk.zalviria.settings.SettingsManager;

public class ItemCollectListener implements Listener {

    private SettingsManager settingsManager = SettingsManager.getSettingsManager();

    @EventHandler
    public void onItemCollect(EntityPickupItemEvent e) {

        if(!(e.getEntity() instanceof Player)) return;

        ItemStack item = e.getItem().getItemStack();
        // The comparison copy drops meta, enchantments and amount so it matches filter entries
        // built by InventoryClickListener; the real item stays untouched for merging.
        ItemStack itemDummy = new ItemStack(item);
        itemDummy.setItemMeta(null);
        for (Enchantment ench : itemDummy.getEnchantments().keySet()) {
            itemDummy.removeEnchantment(ench);
        }
        itemDummy.setAmount(1);
        Player p = (Player) e.getEntity();
        Settings settings = settingsManager.getSettings(p.getUniqueId());

        // With filtering disabled the event is left as is, so normal pickup rules apply.
        if(!settings.isEnabled()) return;

        // Cancelled here and allowed again below only when the item passes, so any path that falls
        // through blocks the pickup.
        e.setCancelled(true);

        if(settings.isFillStacks()) {

            if(settings.isWhitelist()) {

                if(settings.getItemFilter().contains(itemDummy) || isExceptionInFilter(itemDummy, p)) {


                    for(ItemStack itemStack : p.getInventory()) {

                        if(itemStack == null) continue;

                        if(itemStack.isSimilar(item)) {

                            // If one similar stack can absorb the whole ground item, the normal
                            // pickup is allowed and adds it.
                            if(itemStack.getAmount() + item.getAmount() <= item.getMaxStackSize()) {

                                e.setCancelled(false);
                                return;

                            } else {

                                // Otherwise the stack is topped up by hand. With a max of 64, a
                                // stack of 60 and 10 on the ground, i is 4, the ground item drops
                                // to 6 and the stack rises to 64. The loop then tries later
                                // similar stacks with the remainder, and anything left stays on
                                // the ground.
                                Integer i = item.getMaxStackSize() - itemStack.getAmount();

                                item.setAmount(item.getAmount() - i);
                                e.getItem().setItemStack(item);
                                itemStack.setAmount(itemStack.getAmount() + i);

                            }

                        }

                    }

                }

            } else {

                // Blacklist mode mirrors the branch above but acts on items absent from the
                // filter.
                if(!settings.getItemFilter().contains(itemDummy) && !isExceptionInFilter(itemDummy, p)) {

                    for(ItemStack itemStack : p.getInventory()) {

                        if(itemStack == null) continue;

                        if(itemStack.isSimilar(item)) {

                            if(itemStack.getAmount() + item.getAmount() <= item.getMaxStackSize()) {

                                e.setCancelled(false);
                                return;

                            } else {

                                Integer i = item.getMaxStackSize() - itemStack.getAmount();

                                item.setAmount(item.getAmount() - i);
                                e.getItem().setItemStack(item);
                                itemStack.setAmount(itemStack.getAmount() + i);

                            }

                        }

                    }

                }

            }

        } else {

            // Without fill-stacks a passing item is picked up normally, into empty slots too.
            if(settings.isWhitelist()) {

                if(settings.getItemFilter().contains(itemDummy) || isExceptionInFilter(itemDummy, p)) {

                    e.setCancelled(false);

                }

            } else {

                if(!settings.getItemFilter().contains(itemDummy) && !isExceptionInFilter(itemDummy, p)) {

                    e.setCancelled(false);

                }

            }

        }

    }

    /**
     * Matches items of the Exceptions materials by resetting the given stack's durability to that
     * of a fresh one-item stack and clearing its data before the lookup, so a worn tool matches a
     * filter entry stored at full durability. The passed stack is changed in place, and both
     * callers pass a copy.
     */
    private boolean isExceptionInFilter(ItemStack itemStack, Player p) {

        Material material = itemStack.getType();
        Settings settings = settingsManager.getSettings(p.getUniqueId());

        for(Exceptions exceptions : Exceptions.values()) {

            if(exceptions.getMaterial() == material) {

                ItemStack itemDummy = new ItemStack(itemStack.getType(), 1);
                itemStack.setDurability(itemDummy.getDurability());
                itemStack.setData(null);

                if(settings.getItemFilter().contains(itemStack)) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * Materials whose durability differs between individual items; both listeners reset it before
     * comparing with the filter.
     */
    public enum Exceptions {

        DIAMOND_SWORD(Material.DIAMOND_SWORD),
        DIAMOND_AXE(Material.DIAMOND_AXE),
        DIAMOND_SPADE(Material.DIAMOND_SPADE),
        DIAMOND_HOE(Material.DIAMOND_HOE),

        DIAMOND_HELMET(Material.DIAMOND_HELMET),
        DIAMOND_CHESTPLATE(Material.DIAMOND_CHESTPLATE),
        DIAMOND_LEGGINGS(Material.DIAMOND_LEGGINGS),
        DIAMOND_BOOTS(Material.DIAMOND_BOOTS),

        IRON_SWORD(Material.IRON_SWORD),
        IRON_AXE(Material.IRON_AXE),
        IRON_SPADE(Material.IRON_SPADE),
        IRON_HOE(Material.IRON_HOE),

        IRON_HELMET(Material.IRON_HELMET),
        IRON_CHESTPLATE(Material.IRON_CHESTPLATE),
        IRON_LEGGINGS(Material.IRON_LEGGINGS),
        IRON_BOOTS(Material.IRON_BOOTS),

        GOLD_SWORD(Material.GOLD_SWORD),
        GOLD_AXE(Material.GOLD_AXE),
        GOLD_SPADE(Material.GOLD_SPADE),
        GOLD_HOE(Material.GOLD_HOE),

        GOLD_HELMET(Material.GOLD_HELMET),
        GOLD_CHESTPLATE(Material.GOLD_CHESTPLATE),
        GOLD_LEGGINGS(Material.GOLD_LEGGINGS),
        GOLD_BOOTS(Material.GOLD_BOOTS),

        LEATHER_HELMET(Material.LEATHER_HELMET),
        LEATHER_CHESTPLATE(Material.LEATHER_CHESTPLATE),
        LEATHER_LEGGINGS(Material.LEATHER_LEGGINGS),
        LEATHER_BOOTS(Material.LEATHER_BOOTS),

        WOOD_SWORD(Material.WOOD_SWORD),
        WOOD_AXE(Material.WOOD_AXE),
        WOOD_SPADE(Material.WOOD_SPADE),
        WOOD_HOE(Material.WOOD_HOE),

        STONE_SWORD(Material.STONE_SWORD),
        STONE_AXE(Material.STONE_AXE),
        STONE_SPADE(Material.STONE_SPADE),
        STONE_HOE(Material.STONE_HOE),

        ANVIL(Material.ANVIL),
        FISHING_ROD(Material.FISHING_ROD),
        BOOK(Material.BOOK),
        BOOK_AND_QUILL(Material.BOOK_AND_QUILL),
        MAP(Material.MAP),
        ENCHANTED_BOOK(Material.ENCHANTED_BOOK),
        BOW(Material.BOW);

        private Material material;

        Exceptions(Material material) {

            this.material = material;

        }

        public Material getMaterial() {
            return this.material;
        }

    }

}
