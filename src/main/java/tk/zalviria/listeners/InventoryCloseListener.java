/*
 * Tells SettingsInventoryManager to stop tracking a player's settings page whenever that player
 * closes any inventory, so later clicks are no longer treated as settings clicks.
 */
package tk.zalviria.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import tk.zalviria.settings.SettingsInventoryManager;

public class InventoryCloseListener implements Listener {

    private SettingsInventoryManager settingsInventoryManager = SettingsInventoryManager.getSettingsInventoryManager();

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {

        Player p = (Player) e.getPlayer();

        settingsInventoryManager.closeSettingsPage(p);

    }

}
