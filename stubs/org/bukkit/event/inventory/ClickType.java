package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API's mouse clicks in an inventory: the two a player makes here.
 */
public enum ClickType {
    LEFT, RIGHT
}
