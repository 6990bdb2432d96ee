// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.DyeColor;

public class BannerMeta extends ItemMeta {
    private DyeColor baseColor;

    public void setBaseColor(DyeColor baseColor) {
        this.baseColor = baseColor;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        // A null colour is stored here as a null value, whereas Bukkit leaves the key out.
        map.put("base-color", baseColor == null ? null : baseColor.name());
        return map;
    }

    @Override
    public void deserialize(Map<?, ?> map) {
        super.deserialize(map);
        Object color = map.get("base-color");
        setBaseColor(color == null ? null : DyeColor.valueOf((String) color));
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && baseColor == ((BannerMeta) o).baseColor;
    }

    @Override
    public String toString() {
        return super.toString() + (baseColor == null ? "" : " base " + baseColor);
    }
}
