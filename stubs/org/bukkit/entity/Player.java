package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for an online player: what it is sent and hears, and the one inventory it has open.
 */
public class Player extends CommandSender {

    private final Location location = new Location();
    private Inventory openInventory;

    public Player(String name, boolean op) {
        super(name, op);
    }

    /**
     * Derived from the name, so a name that joins again keeps its data.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return getName();
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        see("sound " + sound + " " + pitch);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * An inventory already open is closed first, with its InventoryCloseEvent.
     */
    public void openInventory(Inventory inventory) {
        close();
        openInventory = inventory;
        see("opens \"" + inventory.getTitle() + "\"");
    }

    public void closeInventory() {
        if (openInventory != null) see("closes \"" + openInventory.getTitle() + "\"");
        close();
    }

    /**
     * A click on a slot of the open inventory, as the player makes it.
     */
    public void click(int slot, ClickType click) {
        if (openInventory != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryClickEvent(openInventory, slot, click, this));
    }

    private void close() {
        Inventory closed = openInventory;
        openInventory = null;
        if (closed != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
