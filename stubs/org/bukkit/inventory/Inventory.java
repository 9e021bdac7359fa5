package org.bukkit.inventory;

/**
 * Stand-in for a chest inventory: a title and its slots. It equals only itself.
 */
public class Inventory {

    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /**
     * @return null for an empty slot
     */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
