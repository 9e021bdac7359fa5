package com.xxmicloxx.NoteBlockAPI;

/**
 * Part of the small NoteBlockAPI replacement: one note of a song tick.
 */
public class Note {

    private final byte instrument;
    private final float key;

    /**
     * @param key 45 is the note block's F#4, at pitch 1; a fraction is a fine pitch
     */
    public Note(byte instrument, float key) {
        this.instrument = instrument;
        this.key = key;
    }

    public byte getInstrument() {
        return instrument;
    }

    public float getKey() {
        return key;
    }
}
