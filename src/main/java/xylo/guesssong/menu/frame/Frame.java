/*
 * One screen of a menu: a slot-to-item map, an item-to-action map, a title and a size. update
 * creates a fresh inventory from the title and size, and fill copies every slot into it, so
 * changes to items, title or size show only after the next update. Actions are keyed by ItemStack
 * equality, so equal items in several slots share one action.
 */
package xylo.guesssong.menu.frame;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xylo.guesssong.menu.Menu;
import xylo.guesssong.menu.click.ClickAction;

public class Frame {

	private String name;
	private String title;
	private int size;
	private Inventory inventory;
	private FrameActions frameActions;

	private HashMap<Integer, ItemStack> items;
	private HashMap<ItemStack, ClickAction> actions;
	
	public Frame(String name, String title, int size, Inventory inventory) {
		this.name = name;
		this.title = title;
		this.size = size;
		this.inventory = inventory;
		this.items = new HashMap<>();
		this.actions = new HashMap<>();
	}
	
	public void setActions(FrameActions frameActions) {
		this.frameActions = frameActions;
	}
	
	/**
	 * A new inventory each time lets a changed title or size take effect. fill on its own needs a
	 * non-null inventory from the constructor.
	 */
	public Inventory update() {
		this.inventory = Bukkit.createInventory(null, size, title);
		this.fill();
		return inventory;
	}
	
	public Inventory fill() {
		inventory.clear();
		for (int slot: items.keySet()) {
			ItemStack item = items.get(slot);
			ClickAction action = actions.get(item);
			this.inventory.setItem(slot, item);
			actions.remove(item);
			actions.put(item, action);
		}
		return inventory;
	}
	
	public void addItem(ItemStack item, ClickAction action, int slot) {
		// An occupied slot keeps its item, and only replaceItem changes it. A null action makes
		// the item inert.
		if (items.containsKey(slot)) return;
		items.put(slot, item);
		actions.put(item, action);
	}
	
	public void addToFrameItem(ItemStack item, int slot, Menu menu, String name) {
		addItem(item, data -> {
			menu.changeFrame(name);
		}, slot);
	}
	
	/**
	 * Keeps the slot's current action for the new item. An empty slot is ignored, so any slot that
	 * will be replaced needs a placeholder first.
	 */
	public void replaceItem(int slot, ItemStack newItem) {
		if (!items.containsKey(slot)) return;
		ItemStack item = items.get(slot);
		ClickAction action = actions.get(item);
		replaceItem(slot, newItem, action);
	}

	public void replaceItem(int slot, ItemStack item, ClickAction action) {
		if (!items.containsKey(slot)) return;
		// An equal item in another slot keeps the shared action.
		if (Collections.frequency(items.values(), items.get(slot)) == 1) actions.remove(items.get(slot));
		actions.put(item, action);
		items.remove(slot);
		items.put(slot, item);
	}
	
	public void removeItem(int slot) {
		if (!items.containsKey(slot)) return;
		ItemStack item = items.get(slot);
		items.remove(slot);
		actions.remove(item);
	}
	
	public String getName() {
		return name;
	}
	
	public int getSize() {
		return size;
	}
	
	public String getTitle() {
		return title;
	}
	
	public Collection<ItemStack> getContent(){
		return items.values();
	}

	public ClickAction getAction(ItemStack item){
		return actions.get(item);
	}
	
	public Inventory getInventory() {
		return inventory;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public FrameActions getFrameActions() {
		return this.frameActions;
	}
	
}
