/*
 * Keeps at most one active menu per player. start ends any earlier menu without closing the
 * inventory, because the new menu opens its own, then records and loads the new one. end closes
 * the inventory on request, unregisters the menu's listeners and forgets it.
 */
package xylo.guesssong.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

import xylo.guesssong.GuessSongPlugin;
import xylo.guesssong.menu.menus.GameMenu;
import xylo.guesssong.menu.menus.MainMenu;

public class MenuManager {

	private GuessSongPlugin plugin;
	private HashMap<Player, Menu> playerMenu;
	
	public MenuManager(GuessSongPlugin plugin) {
		this.plugin = plugin;
		this.playerMenu = new HashMap<>();
	}
	
	public void disable() {
		// iterate over a copy, end() removes entries from the map
		for (Player player: new ArrayList<>(playerMenu.keySet())) {
			// This is read before end removes the entry, so a game menu can still be stopped
			// afterwards, with its inventory closed and a reload message sent.
			Menu playerCurrentMenu = playerMenu.get(player);
			end(player, true);
			if (playerCurrentMenu instanceof GameMenu) {
				((GameMenu) playerCurrentMenu).stopGame(false, true, "Server reload", false);
			}
		}
	}
	
	public void end(Player player, boolean closeInv) {
		if (playerMenu.containsKey(player)) {
			if (closeInv) player.closeInventory();
			// An ended menu stops listening, so it can't react to a later click or close.
			HandlerList.unregisterAll(playerMenu.get(player));
			playerMenu.remove(player);
		}
	}
	
	/**
	 * Re-renders the player's current frame through update, so that frame's onOpen hook runs
	 * again.
	 */
	public void conti(Player player) {
		if (playerMenu.containsKey(player)) {
			playerMenu.get(player).update();
		}
	}
	
	public void mainMenu(Player player) {
		start(player, new MainMenu(plugin, Arrays.asList(player)));
	}
	
	public void start(Player player, Menu menu) {
		if (playerMenu.containsKey(player)) end(player, false);
		playerMenu.put(player, menu);
		menu.load();
	}

	public GuessSongPlugin getPlugin() {
		return plugin;
	}
	
}
