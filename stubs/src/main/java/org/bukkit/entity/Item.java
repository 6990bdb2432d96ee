// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
    private ItemStack itemStack;

    public Item(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
}
