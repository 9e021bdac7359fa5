/*
 * Copies the fields of one inventory click when it is built, so actions can read the click without
 * holding the event.
 */
package xylo.guesssong.menu.click;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ClickData {

	private ItemStack item;
	private Inventory inventory;
	private Player player;
	private InventoryAction action;
	private ClickType clickType;
	private int slot;

	public ClickData(InventoryClickEvent event) {
		this.item = event.getCurrentItem();
		this.inventory = event.getInventory();
		// The cast throws ClassCastException if the clicker is a HumanEntity that is not a Player.
		this.player = (Player) event.getWhoClicked();
		this.action = event.getAction();
		this.clickType = event.getClick();
		// getSlot is the index inside the clicked inventory, not the raw index across the whole
		// view.
		this.slot = event.getSlot();
	}

	public ItemStack getItem() {
		return item;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getPlayer() {
		return player;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ClickType getClickType() {
		return clickType;
	}

	public int getSlot() {
		return slot;
	}

}
