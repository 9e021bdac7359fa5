package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for an item's display name and lore, compared by value.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        // Keeps the given list itself, whereas Bukkit's meta stores a copy.
        this.lore = lore;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName) && Objects.equals(lore, ((ItemMeta) o).lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
