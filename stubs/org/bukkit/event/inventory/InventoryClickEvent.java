package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a player's click on a slot of the inventory it has open.
 */
public class InventoryClickEvent {

    private final Inventory inventory;
    private final int slot;
    private final ClickType click;
    private final Player whoClicked;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, int slot, ClickType click, Player whoClicked) {
        this.inventory = inventory;
        this.slot = slot;
        this.click = click;
        this.whoClicked = whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The item in the clicked slot, or null when it is empty.
     */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public int getSlot() {
        return slot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return click == ClickType.LEFT ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
