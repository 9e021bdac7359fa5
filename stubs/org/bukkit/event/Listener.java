package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's mark on a class whose @EventHandler methods handle events.
 */
public interface Listener {
}
