/*
 * Drops a player's settings from SettingsManager when they leave, the counterpart of the load done
 * on join.
 */
package tk.zalviria.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import tk.zalviria.settings.SettingsManager;

public class PlayerQuitListener implements Listener {

    private SettingsManager settingsManager = SettingsManager.getSettingsManager();

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {

        Player p = e.getPlayer();

        settingsManager.unloadSettings(p.getUniqueId());

    }

}
