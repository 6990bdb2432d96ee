// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        setItemMeta(stack.meta);
        enchantments.putAll(stack.enchantments);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * Ignores its argument; Bukkit's setData stores the MaterialData on the stack.
     */
    public void setData(MaterialData data) {
    }

    /**
     * Only banners and names that match the pattern differ from 64; Bukkit uses each Material's
     * own limit, such as 16 for ender pearls.
     */
    public int getMaxStackSize() {
        if (type == Material.BANNER) {
            return 16;
        }
        return type.name().matches(".*_(SWORD|AXE|SPADE|HOE|HELMET|CHESTPLATE|LEGGINGS|BOOTS)|BOW|FISHING_ROD|BOOK_AND_QUILL|ENCHANTED_BOOK") ? 1 : 64;
    }

    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : type == Material.BANNER ? new BannerMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new HashMap<Enchantment, Integer>(enchantments);
    }

    /**
     * Accepts any enchantment and level; Bukkit's addEnchantment throws IllegalArgumentException
     * when the item cannot take it at that level.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void removeEnchantment(Enchantment enchantment) {
        enchantments.remove(enchantment);
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability && Objects.equals(meta, stack.meta)
                && enchantments.equals(stack.enchantments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, durability, amount);
    }

    /**
     * Always writes damage and amount and keeps enchantments apart; Bukkit omits damage 0 and
     * amount 1 and puts enchantments inside meta.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("type", type.name());
        map.put("damage", durability);
        map.put("amount", amount);
        if (meta != null) {
            map.put("meta", meta.serialize());
        }
        if (!enchantments.isEmpty()) {
            Map<String, Object> names = new LinkedHashMap<String, Object>();
            for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
                names.put(e.getKey().name(), e.getValue());
            }
            map.put("enchantments", names);
        }
        return map;
    }

    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(),
                ((Number) map.get("damage")).shortValue());
        if (map.get("meta") != null) {
            stack.meta = stack.getItemMeta();
            stack.meta.deserialize((Map<?, ?>) map.get("meta"));
        }
        if (map.get("enchantments") != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("enchantments")).entrySet()) {
                stack.addEnchantment(Enchantment.valueOf((String) e.getKey()), ((Number) e.getValue()).intValue());
            }
        }
        return stack;
    }

    @Override
    public String toString() {
        return type + ":" + durability + " x" + amount + (meta == null ? "" : meta) + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
