// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths are plain keys here; Bukkit splits them at dots into nested sections.
 */
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public boolean contains(String path) {
        return map.containsKey(path);
    }

    public ConfigurationSection createSection(String path) {
        Map<String, Object> section = new LinkedHashMap<String, Object>();
        map.put(path, section);
        return new ConfigurationSection(section);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = map.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public void set(String path, Object value) {
        map.put(path, value);
    }

    public boolean isBoolean(String path) {
        return map.get(path) instanceof Boolean;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(map.get(path));
    }

    public boolean isList(String path) {
        return map.get(path) instanceof List;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> maps = new ArrayList<Map<?, ?>>();
        // Missing or non-list values throw here; Bukkit gives an empty list.
        for (Object value : (List<?>) map.get(path)) {
            if (value instanceof Map) {
                maps.add((Map<?, ?>) value);
            }
        }
        return maps;
    }
}
