package org.bukkit.event;

import org.bukkit.Bukkit;

/**
 * Stand-in for the Bukkit API's handler lists: a listener taken out gets no more events.
 */
public class HandlerList {

    public static void unregisterAll(Listener listener) {
        Bukkit.getServer().getPluginManager().unregisterEvents(listener);
    }
}
