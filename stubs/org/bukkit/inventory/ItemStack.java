package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for a stack of items. Like the real one it is equal to another stack of the same
 * material, amount, data and meta.
 */
public class ItemStack {

    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability && meta.equals(other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    /**
     * Material, amount, data, name and lore, as the console shows them.
     */
    @Override
    public String toString() {
        return type + " x" + amount + " data " + durability + " \"" + meta.getDisplayName() + "\" " + meta.getLore();
    }
}
