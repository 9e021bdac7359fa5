/*
 * Base for chest menus built from named frames, one of them shown at a time. load fills the frames
 * through addFrames, runs onOpen and switches to "Main". changeFrame runs the old frame's onClose
 * hook, rebuilds the inventory from the new frame and opens it, which fires the new frame's onOpen
 * hook. The click and close handlers react only to the inventory last built.
 */
package xylo.guesssong.menu;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xylo.guesssong.GuessSongPlugin;
import xylo.guesssong.menu.click.ClickData;
import xylo.guesssong.menu.frame.Frame;
import xylo.guesssong.message.MessageManager;

/**
 * Base for a chest menu. It registers itself as a listener when built, until MenuManager.end, and
 * holds named frames, one of which is shown at a time.
 */
public abstract class Menu implements Listener{

	protected GuessSongPlugin plugin;
	protected MessageManager messageManager;
	protected MenuManager menuManager;
	protected Inventory inventory;
	protected List<Player> players;
	protected Player player;
	
	protected HashMap<String, Frame> frames;
	protected Frame currentFrame;
	
	protected boolean load = true;
	
	/**
	 * The listener is registered before any field is set. players must not be empty, since every
	 * inventory opens for its first entry.
	 */
	public Menu(GuessSongPlugin plugin, List<Player> players) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
		this.messageManager = plugin.getMessageManager();
		this.menuManager = plugin.getMenuManager();
		this.players = players;
		this.player = players.get(0);
		this.frames = new HashMap<>();
	}
	
	public void setPlayers(List<Player> players) {
		this.players = players;
	}
	
	protected abstract void addFrames();
	
	protected abstract void onOpen();
	
	protected abstract void onInventoryClose();
	
	protected void addFrame(Frame frame) {
		if (frames.containsKey(frame.getName())) return;
		frames.put(frame.getName(), frame);
	}
	
	/**
	 * With load false nothing is built, and each listed player's menu is ended with its inventory
	 * closed.
	 */
	public void load() {
		if (!load) {
			for (Player p: players) {
				menuManager.end(p, true);
			}
			return;
		}
		addFrames();
		onOpen();
		changeFrame("Main");
	}
	
	public void changeFrame(String name) {
		if (!frames.containsKey(name)) return;
		if (currentFrame != null) if (currentFrame.getFrameActions() != null) currentFrame.getFrameActions().onClose();
		currentFrame = frames.get(name);
		update();
	}
	
	/**
	 * Unlike update, this reopens without firing the frame's onOpen hook, so a hook can redraw its
	 * own frame without recursing.
	 */
	public void midUpdate() {
		inventory = currentFrame.update();
		player.openInventory(inventory);
	}
	
	public void update() {
		inventory = currentFrame.update();
		open();
	}
	
	public void open() {
		player.openInventory(inventory);
		if (currentFrame.getFrameActions() != null) currentFrame.getFrameActions().onOpen();
	}
	
	public Frame fromName(String name) {
		return frames.get(name);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory() == null) return;
		if (!event.getInventory().equals(inventory)) return;
		if (event.getCurrentItem() == null) return;
		// Cancelling keeps items inside the menu. Actions are found by item equality, so equal
		// items in different slots share one action, and an item whose action is null does
		// nothing.
		event.setCancelled(true);
		ItemStack item = event.getCurrentItem();
		for (ItemStack itm: currentFrame.getContent()) if (itm.equals(item)) {
			if (currentFrame.getAction(item) != null) currentFrame.getAction(item).runAction(new ClickData(event));
			return;
		}
	}
	
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		if (event.getInventory().equals(inventory)) onInventoryClose();
	}
	
}
