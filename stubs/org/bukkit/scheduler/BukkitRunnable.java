package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a task on the server's tick clock, which moves only when the host says so.
 */
public abstract class BukkitRunnable implements Runnable, BukkitTask {

    private long period;
    private long ticksLeft;
    private boolean cancelled;

    /**
     * Runs when delay ticks have passed (0: on the next tick), then every period ticks until it is
     * cancelled.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        this.ticksLeft = Math.max(1, delay);
        Bukkit.getServer().schedule(this);
        return this;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Called by the server stand-in on each tick.
     */
    public void tick() {
        if (!cancelled && --ticksLeft == 0) {
            ticksLeft = period;
            run();
        }
    }
}
