package com.xxmicloxx.NoteBlockAPI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Part of the small NoteBlockAPI replacement: plays a song's ticks to its players at the song's
 * speed, on the server's ticks (20 a second), from setPlaying(true) until setPlaying(false) or
 * the song's end.
 */
public abstract class SongPlayer {

    protected final Song song;
    private final List<Player> players = new ArrayList<>();
    private boolean autoDestroy;
    private BukkitRunnable task;
    private int tick = -1;
    private int serverTicks;

    protected SongPlayer(Song song) {
        this.song = song;
    }

    protected abstract void playTick(Player player, int tick);

    public void addPlayer(Player player) {
        players.add(player);
    }

    /**
     * When true, the song's end also lets go of its players.
     */
    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    public void setPlaying(boolean playing) {
        if (task != null) task.cancel();
        task = null;
        if (!playing) return;
        task = new BukkitRunnable() {
            @Override
            public void run() {
                nextServerTick();
            }
        };
        task.runTaskTimer(null, 0, 1);
    }

    private void nextServerTick() {
        // Song tick t is due t / speed seconds after the start.
        while (tick < song.getLength() && tick + 1 <= serverTicks * song.getSpeed() / 20) {
            tick++;
            for (Player player : players) playTick(player, tick);
        }
        serverTicks++;
        if (tick >= song.getLength()) {
            setPlaying(false);
            if (autoDestroy) players.clear();
        }
    }
}
