// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final Inventory inventory;
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
        this.inventory = new Inventory(36, name + "'s inventory");
    }

    public String getName() {
        return name;
    }

    /**
     * Always the offline-mode UUID of the name; a server in online mode gives the account's own
     * UUID.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The open top inventory, null when only the player's own is open. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
        openInventory = null;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
