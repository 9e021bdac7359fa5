package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the closing of the inventory a player had open.
 */
public class InventoryCloseEvent {

    private final Inventory inventory;

    public InventoryCloseEvent(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
