// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final Collection<Player> onlinePlayers = new ArrayList<Player>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The live collection: the console adds players at join and removes them at quit. */
    public static Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    /**
     * The owner is ignored here, unlike Bukkit.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
