/*
 * Loads a player's stored settings when they join, so the other listeners can fetch them by UUID
 * while the player is online.
 */
package tk.zalviria.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import tk.zalviria.settings.SettingsManager;

public class PlayerJoinListener implements Listener {

    private SettingsManager settingsManager = SettingsManager.getSettingsManager();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        settingsManager.loadSettings(p.getUniqueId());

    }

}
