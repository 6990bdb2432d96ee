// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
