package com.xxmicloxx.NoteBlockAPI;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the small NoteBlockAPI replacement: a decoded song, its notes by tick.
 */
public class Song {

    private final int length;
    private final float speed;
    private final Map<Integer, List<Note>> notes;

    /**
     * @param length the last tick
     * @param speed ticks per second
     */
    public Song(int length, float speed, Map<Integer, List<Note>> notes) {
        this.length = length;
        this.speed = speed;
        this.notes = notes;
    }

    public Song(Song song) {
        this(song.length, song.speed, song.notes);
    }

    public int getLength() {
        return length;
    }

    public float getSpeed() {
        return speed;
    }

    public List<Note> getNotes(int tick) {
        return notes.getOrDefault(tick, Collections.<Note>emptyList());
    }
}
