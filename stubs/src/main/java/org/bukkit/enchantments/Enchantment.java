// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, DIG_SPEED, DURABILITY
}
