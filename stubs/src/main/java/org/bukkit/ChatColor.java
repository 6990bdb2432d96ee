// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

public enum ChatColor {
    RED('c'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
