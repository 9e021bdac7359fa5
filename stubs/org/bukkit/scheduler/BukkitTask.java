package org.bukkit.scheduler;

/**
 * Stand-in for a scheduled task that can be cancelled.
 */
public interface BukkitTask {

    void cancel();
}
