/*
 * Keeps loaded per-player Settings in memory and moves them to and from the plugin configuration,
 * one section per player named by the UUID string. loadSettings fills an entry from stored keys
 * or, for an unknown player, creates defaults and writes them immediately. saveSettings writes all
 * four keys and saves the config. unloadSettings only drops the in-memory copy and does not save.
 */
package tk.zalviria.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

import tk.zalviria.idontwantthat.IDontWantThat;

public class SettingsManager {
    private static SettingsManager settingsManager;

    private IDontWantThat iDontWantThat = IDontWantThat.getiDontWantThat();
    /**
     * Searched linearly by UUID in getSettings, which returns null for a player that is not
     * loaded.
     */
    private List<Settings> settingsList = new ArrayList<Settings>();

    public static SettingsManager getSettingsManager() {
        if (settingsManager == null) {
            settingsManager = new SettingsManager();
        }

        return settingsManager;
    }

    public Settings getSettings(UUID uuid) {
        for (Settings settings : settingsList) {
            if (settings.getPlayerUUID().equals(uuid)) {
                return settings;
            }
        }

        return null;
    }

    public void loadSettings(UUID uuid) {
        // Returning early keeps at most one Settings object per UUID in the list.
        if (getSettings(uuid) != null) {
            return;
        }

        if (!iDontWantThat.getConfig().contains(uuid.toString())) {
            createSettings(uuid);
            return;
        }

        ConfigurationSection section = iDontWantThat.getConfig().getConfigurationSection(uuid.toString());

        Settings settings = new Settings(uuid);

        // Each key is applied only if it is present with the right type; otherwise the constructor
        // default stays.
        if (section.isBoolean("enabled")) {
            settings.setEnabled(section.getBoolean("enabled"));
        }

        if (section.isBoolean("whitelist")) {
            settings.setWhitelist(section.getBoolean("whitelist"));
        }

        if (section.isList("item_filter")) {
            List<ItemStack> itemFilter = new ArrayList<ItemStack>();

            // Each list entry is a map produced by ItemStack.serialize in saveSettings, rebuilt
            // here with ItemStack.deserialize.
            for (Map map : section.getMapList("item_filter")) {
                ItemStack item = ItemStack.deserialize(map);
                itemFilter.add(item);
            }

            settings.setItemFilter(itemFilter);
        }

        if (section.isBoolean("fill_stacks")) {
            settings.setFillStacks(section.getBoolean("fill_stacks"));
        }

        settingsList.add(settings);
    }

    public void unloadSettings(UUID uuid) {
        if (!(getSettings(uuid) == null)) {
            settingsList.remove(getSettings(uuid));
        }
    }

    public void saveSettings(UUID uuid) {
        Settings settings = getSettings(uuid);

        if (settings == null) {
            return;
        }

        FileConfiguration config = iDontWantThat.getConfig();
        // createSection replaces any existing section at this path, so the keys below are written
        // into a fresh section.
        config.createSection(uuid.toString());
        ConfigurationSection section = config.getConfigurationSection(uuid.toString());

        section.set("enabled", settings.isEnabled());
        section.set("fill_stacks", settings.isFillStacks());
        section.set("whitelist", settings.isWhitelist());

        List<Map<String, Object>> itemFilter = new ArrayList<Map<String, Object>>();
        for (ItemStack itemStack : settings.getItemFilter()) {
            itemFilter.add(itemStack.serialize());
        }

        section.set("item_filter", itemFilter);

        iDontWantThat.saveConfig();
    }

    private void createSettings(UUID uuid) {
        Settings settings = new Settings(uuid);

        settingsList.add(settings);
        saveSettings(uuid);
    }
}
