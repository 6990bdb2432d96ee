/*
 * Boots the plugin. On enable it keeps a static handle to itself, registers the five event
 * listeners and the idontwantthat command executor, and loads settings for players already online,
 * since they fire no join event. On disable it saves and then unloads each online player's
 * settings.
 */
package tk.zalviria.idontwantthat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import tk.zalviria.commands.IDontWantThatCommand;
import tk.zalviria.listeners.InventoryClickListener;
import tk.zalviria.listeners.InventoryCloseListener;
import tk.zalviria.listeners.ItemCollectListener;
import tk.zalviria.listeners.PlayerJoinListener;
import tk.zalviria.listeners.PlayerQuitListener;
import tk.zalviria.settings.SettingsManager;

public class IDontWantThat extends JavaPlugin {

    private static IDontWantThat iDontWantThat;
	
	private SettingsManager settingsManager;
	
	@Override
	public void onEnable() {
		
		iDontWantThat = this;
		
		PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new ItemCollectListener(), this);
        pm.registerEvents(new InventoryClickListener(), this);
        pm.registerEvents(new PlayerJoinListener(), this);
        pm.registerEvents(new PlayerQuitListener(), this);
        pm.registerEvents(new InventoryCloseListener(), this);
        
        
        this.getCommand("idontwantthat").setExecutor(new IDontWantThatCommand());
        
        settingsManager = SettingsManager.getSettingsManager();
        
        // Players present at enable time, as after a server reload, get no join event, so their
        // settings are loaded here.
        for(Player p : Bukkit.getOnlinePlayers()) {
        	
        	settingsManager.loadSettings(p.getUniqueId());
        	
        }
        
        
		
	}
	
	@Override
	public void onDisable() {
		
		for(Player p : Bukkit.getOnlinePlayers()) {
			
			settingsManager.saveSettings(p.getUniqueId());
			settingsManager.unloadSettings(p.getUniqueId());
			
		}

	}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static IDontWantThat getiDontWantThat() {
		return iDontWantThat;
	}

}
