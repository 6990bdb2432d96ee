/*
 * Builds and redraws a 54-slot chest view of a player's settings and tracks which view each player
 * has open. openSettingsPage loads settings if needed, creates the titled inventory, records it
 * for the player, renders it through updateSettingsPage and then shows it. closeSettingsPage
 * forgets the view and persists the settings through SettingsManager. The page being shown is kept
 * only in the inventory title, which updateSettingsPage parses back.
 */
package tk.zalviria.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class SettingsInventoryManager {
    private static SettingsInventoryManager settingsInventoryManager;

    private SettingsManager settingsManager = SettingsManager.getSettingsManager();

    /**
     * Open settings view per player; updateSettingsPage does nothing for a player without an entry
     * here.
     */
    private Map<Player, Inventory> openSettingsPages = new HashMap<Player, Inventory>();

    public static SettingsInventoryManager getSettingsInventoryManager() {
        if (settingsInventoryManager == null) {
            settingsInventoryManager = new SettingsInventoryManager();
        }

        return settingsInventoryManager;
    }

    public Inventory getOpenSettingsPage(Player p) {
        return openSettingsPages.get(p);
    }

    public void closeSettingsPage(Player p) {
        if (getOpenSettingsPage(p) != null) {
            openSettingsPages.remove(p);
        }
        settingsManager.saveSettings(p.getUniqueId());
    }

    public void openSettingsPage(Player p, Integer page) {
        if (getOpenSettingsPage(p) != null) {
            openSettingsPages.remove(getOpenSettingsPage(p));
        }

        if (settingsManager.getSettings(p.getUniqueId()) == null) {
            settingsManager.loadSettings(p.getUniqueId());
        }

        Settings settings = settingsManager.getSettings(p.getUniqueId());

        Integer itemFilterSize = settings.getItemFilter().size();
        // The title's page count is item count / 36 + 1, so 40 filter items give 2 and 36 items
        // also give 2.
        Integer maxPages = (itemFilterSize / 36) + 1;

        Inventory inv = Bukkit.createInventory(null, 54, "Settings: Page " + page + "/" + maxPages);
        openSettingsPages.put(p, inv);

        updateSettingsPage(p);
        p.openInventory(inv);
    }

    public void updateSettingsPage(Player p) {
        if (getOpenSettingsPage(p) == null) {
            return;
        }

        if (settingsManager.getSettings(p.getUniqueId()) == null) {
            settingsManager.loadSettings(p.getUniqueId());
        }

        Inventory inv = getOpenSettingsPage(p);
        // Cleared first so slots from a previous render, such as a removed filter item or a paging
        // button, do not remain.
        inv.clear();
        Settings settings = settingsManager.getSettings(p.getUniqueId());

        if (settings.isEnabled()) {
            inv.setItem(0, getItemWithName(new ItemStack(Material.WOOL, 1, (short) 13), "Enabled"));
        } else {
            inv.setItem(0, getItemWithName(new ItemStack(Material.WOOL, 1, (short) 14), "Disabled"));
        }

        if (settings.isFillStacks()) {
            inv.setItem(1, getItemWithName(new ItemStack(Material.DIRT, 64), "Only fill stacks"));
        } else {
            inv.setItem(1, getItemWithName(new ItemStack(Material.DIRT, 1), "Don't only fill stacks"));
        }

        ItemStack banner = new ItemStack(Material.BANNER, 1);

        if (settings.isWhitelist()) {
            BannerMeta meta = (BannerMeta) banner.getItemMeta();
            meta.setBaseColor(DyeColor.WHITE);
            banner.setItemMeta(meta);

            inv.setItem(2, getItemWithName(banner, "Whitelist"));
        } else {
            inv.setItem(2, getItemWithName(banner, "Blacklist"));
        }

        // Slots 9 to 17 form a separator row of glass panes between the control slots and the
        // filter items.
        for (Integer i = 9; i < 18; i++) {
            inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE));
        }

        // The current page number is read from the inventory title
        String invName = inv.getName();
        // Relies on the title format from openSettingsPage: splitting "Settings: Page 2/3" on
        // spaces gives "2/3" at index 2, and the part before the slash is the page number.
        String[] split = invName.split(" ");
        String[] split2 = split[2].split("/");
        Integer pageNumber = Integer.parseInt(split2[0]);

        Integer itemFilterSize = settings.getItemFilter().size();
        Integer maxPages = (itemFilterSize / 36) + 1;

        // Drops the extra page when the count is an exact multiple of 36: 36 items give 2 - 1 = 1
        // page, 40 items give 2 pages, and 0 items give 0, so no Next page button appears.
        if ((itemFilterSize % 36) == 0) {
            maxPages--;
        }

        if ((maxPages > 1) && (pageNumber < maxPages)) {
            inv.setItem(8, getItemWithName(new ItemStack(Material.PAPER), "Next page"));
        }

        if (pageNumber > 1) {
            inv.setItem(7, getItemWithName(new ItemStack(Material.PAPER), "Previous page"));
        }

        // Shows up to 36 filter entries in slots 18 to 53; on page 2, entry 36 lands in slot 18
        // and entry 39 in slot 21, while slots past the end of the list stay empty.
        for (Integer j = 0; j < 36; j++) {
            Integer filterNumber = j + (36 * (pageNumber - 1));
            Integer slot = j + 9 + 9;

            if (settings.getItemFilter().size() > filterNumber) {
                // Copies the stored stack so the removal lore goes only on the displayed item, not
                // on the filter entry itself.
                ItemStack item = new ItemStack(settings.getItemFilter().get(filterNumber));
                ItemMeta meta = item.getItemMeta();
                ArrayList<String> lore = new ArrayList<String>();
                lore.add(ChatColor.RED + "" + ChatColor.ITALIC + "Click to remove");
                meta.setLore(lore);
                item.setItemMeta(meta);

                inv.setItem(slot, item);
            }
        }
    }

    /**
     * Sets the display name on the given stack and returns that same stack.
     */
    private ItemStack getItemWithName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
