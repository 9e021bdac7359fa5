package com.xxmicloxx.NoteBlockAPI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Part of the small NoteBlockAPI replacement: a song player heard by its players wherever they
 * are, each note as the note block sound of its instrument.
 */
public class RadioSongPlayer extends SongPlayer {

    /**
     * By the .nbs instrument number; the rest have no sound before Minecraft 1.13 and play as the
     * harp.
     */
    private static final Sound[] INSTRUMENTS = {Sound.BLOCK_NOTE_HARP, Sound.BLOCK_NOTE_BASS, Sound.BLOCK_NOTE_BASEDRUM,
            Sound.BLOCK_NOTE_SNARE, Sound.BLOCK_NOTE_HAT, Sound.BLOCK_NOTE_GUITAR, Sound.BLOCK_NOTE_FLUTE,
            Sound.BLOCK_NOTE_BELL, Sound.BLOCK_NOTE_CHIME, Sound.BLOCK_NOTE_XYLOPHONE};

    public RadioSongPlayer(Song song) {
        super(song);
    }

    @Override
    protected void playTick(Player player, int tick) {
        for (Note note : song.getNotes(tick)) {
            Sound sound = note.getInstrument() >= 0 && note.getInstrument() < INSTRUMENTS.length ? INSTRUMENTS[note.getInstrument()] : Sound.BLOCK_NOTE_HARP;
            // Key 45 plays at pitch 1; twelve keys make an octave, which doubles it.
            player.playSound(player.getLocation(), sound, 1f, (float) Math.pow(2, (note.getKey() - 45) / 12));
        }
    }
}
