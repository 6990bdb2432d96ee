/*
 * Handles the plugin's command: a sender that is not a player gets a refusal message, and a player
 * gets settings page 1 opened for them.
 */
package tk.zalviria.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tk.zalviria.settings.SettingsInventoryManager;

public class IDontWantThatCommand implements CommandExecutor {

    private SettingsInventoryManager settingsInventoryManager = SettingsInventoryManager.getSettingsInventoryManager();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)) {

            sender.sendMessage("Only players can use this command.");
            // True in both branches, so Bukkit never sends the command's usage text.
            return true;

        }

        settingsInventoryManager.openSettingsPage((Player) sender, 1);
        return true;

    }

}
