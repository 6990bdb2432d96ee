/*
 * Holds one player's item-filter preferences, keyed by UUID: an on/off flag, whitelist or
 * blacklist mode, a fill-stacks flag and a list of filter item stacks. The constructor sets the
 * defaults (whitelist mode, disabled, fill-stacks off, empty filter), and loading keeps these for
 * any key missing from storage.
 */
package tk.zalviria.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class Settings {
    private UUID playerUUID;
    private boolean whitelist;
    private List<ItemStack> itemFilter;
    private boolean enabled;
    private boolean fillStacks;

    public Settings(UUID playerUUID) {
        this.playerUUID = playerUUID;
        this.whitelist = true;
        this.itemFilter = new ArrayList<ItemStack>();
        this.enabled = false;
        this.fillStacks = false;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public boolean isWhitelist() {
        return whitelist;
    }

    public void setWhitelist(boolean whitelist) {
        this.whitelist = whitelist;
    }

    /**
     * Returns the live list, so changes made through it alter these settings directly.
     */
    public List<ItemStack> getItemFilter() {
        return itemFilter;
    }

    public void setItemFilter(List<ItemStack> itemFilter) {
        this.itemFilter = itemFilter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFillStacks() {
        return fillStacks;
    }

    public void setFillStacks(boolean fillStacks) {
        this.fillStacks = fillStacks;
    }

    /**
     * Skips stacks already present by ItemStack equality, so the filter holds no duplicates.
     */
    public void addItemFilter(ItemStack itemStack) {
        if (!itemFilter.contains(itemStack)) {
            this.itemFilter.add(itemStack);
        }
    }

    public void removeItemFilter(ItemStack itemStack) {
        if (itemFilter.contains(itemStack)) {
            this.itemFilter.remove(itemStack);
        }
    }
}
