package org.bukkit.event.inventory;

/**
 * Stand-in for what a click would do to the clicked item: take all of it, or half.
 */
public enum InventoryAction {
    PICKUP_ALL, PICKUP_HALF
}
