/*
 * Handles clicks while a player's settings page is open, and cancels each of them so no item
 * moves. In the page, the top-row buttons toggle settings or turn pages, and the lower area
 * removes filter entries. In the player's own inventory, a one-item copy of the clicked item, with
 * its details stripped, is added to the filter. The page is then redrawn.
 */
package tk.zalviria.listeners;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tk.zalviria.settings.Settings;
import tk.zalviria.settings.SettingsInventoryManager;
import tk.zalviria.settings.SettingsManager;

public class InventoryClickListener implements Listener {

    private SettingsInventoryManager settingsInventoryManager = SettingsInventoryManager.getSettingsInventoryManager();
    private SettingsManager settingsManager = SettingsManager.getSettingsManager();

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        Inventory inv = e.getInventory();
        Player p = (Player) e.getWhoClicked();

        //Return if there's no open settings page
        if(settingsInventoryManager.getOpenSettingsPage(p) == null) return;

        Inventory settingsPage = settingsInventoryManager.getOpenSettingsPage(p);

        if(!settingsPage.equals(inv)) return;

        if(e.getCurrentItem() == null) return;

        Settings settings = settingsManager.getSettings(p.getUniqueId());
        Integer slot = e.getSlot();

        // Cancelled before any branch, so the clicked item never moves, in either inventory.
        e.setCancelled(true);

        //The page number is read from the title, e.g. "Settings: Page 1/3"
        String invName = inv.getName();
        String[] split = invName.split(" ");
        // For "Settings: Page 1/3" the space split gives "1/3" at index 2 and the slash split
        // gives "1", so the title needs a number at the start of its third word.
        String[] split2 = split[2].split("/");

        Integer pageNumber = Integer.parseInt(split2[0]);

        if(e.getClickedInventory().equals(settingsPage)) {

            //Clicked in the settings page

            if(slot == 0) {

                //Enable/disable button was clicked

                settings.setEnabled(!settings.isEnabled());

            } else if(slot == 1) {

                //Fill stacks button was clicked

                settings.setFillStacks(!settings.isFillStacks());

            } else if(slot == 2) {

                //Black/whitelist button was clicked

                settings.setWhitelist(!settings.isWhitelist());

            } else if(slot == 7) {

                //Scroll left button was clicked

                if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {

                    // Closing first fires InventoryCloseListener, which clears the tracked page,
                    // before the neighbouring page is opened.
                    p.closeInventory();
                    settingsInventoryManager.openSettingsPage(p, pageNumber-1);

                }

            } else if(slot == 8) {

                //Scroll right button was clicked

                if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {

                    p.closeInventory();
                    settingsInventoryManager.openSettingsPage(p, pageNumber+1);

                }

            } else if(slot >= 18) {

                //The area where a player can manage items was clicked

                if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {

                    ItemStack item = e.getCurrentItem();
                    // Meta is stripped so the item can match a filter entry, which is stored
                    // without meta.
                    item.setItemMeta(null);

                    settings.removeItemFilter(item);

                }

            }

        } else if(e.getClickedInventory() != settingsPage && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {

            //Clicked in the player's inventory

            ItemStack item = new ItemStack(e.getCurrentItem());
            // Reduced to one item with no meta or enchantments, the same shape that
            // ItemCollectListener compares pickups against, so stack size and name do not matter.
            item.setAmount(1);
            item.setItemMeta(null);

            for(ItemCollectListener.Exceptions exceptions : ItemCollectListener.Exceptions.values()) {

                // For the listed tools and armour the durability is reset to a fresh item's, so a
                // worn sword adds the same entry as a new one.
                if(exceptions.getMaterial() == item.getType()) {

                    ItemStack itemDummy = new ItemStack(item.getType(), 1);
                    item.setDurability(itemDummy.getDurability());

                }

            }

            //Clear all enchantments
            for (Enchantment ench : item.getEnchantments().keySet()) {
                item.removeEnchantment(ench);
            }

            settings.addItemFilter(item);

        }

        // Runs after every click that got past the guards.
        settingsInventoryManager.updateSettingsPage(p);

    }

}
