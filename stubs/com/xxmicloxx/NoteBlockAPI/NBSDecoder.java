package com.xxmicloxx.NoteBlockAPI;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the small NoteBlockAPI replacement: reads a Note Block Studio .nbs file, little-endian,
 * with the classic header or the versioned one that starts with a zero short.
 */
public class NBSDecoder {

    public static Song parse(File file) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return parse(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Song parse(DataInputStream in) throws IOException {
        int version = 0;
        // The classic header starts with the song length, never zero.
        if (readShort(in) == 0) {
            version = in.readByte();
            in.readByte(); // vanilla instrument count
            if (version >= 3) readShort(in); // song length
        }
        readShort(in); // layer count
        for (int i = 0; i < 4; i++) skipString(in); // name, author, original author, description
        float speed = readShort(in) / 100f;
        in.skipBytes(3 + 5 * 4); // auto-saving, its duration, time signature, five statistics
        skipString(in); // imported file name
        if (version >= 4) in.skipBytes(4); // loop on, loop count, loop start tick

        Map<Integer, List<Note>> notes = new HashMap<>();
        int tick = -1;
        for (int jump = readShort(in); jump != 0; jump = readShort(in)) {
            tick += jump;
            // Each jump leads to the next layer with a note in this tick; the layer itself is not kept.
            while (readShort(in) != 0) {
                byte instrument = in.readByte();
                float key = in.readByte();
                if (version >= 4) {
                    in.skipBytes(2); // velocity, panning
                    key += readShort(in) / 100f; // fine pitch, in cents
                }
                notes.computeIfAbsent(tick, t -> new ArrayList<>()).add(new Note(instrument, key));
            }
        }
        return new Song(tick, speed, notes);
    }

    private static short readShort(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort());
    }

    private static void skipString(DataInputStream in) throws IOException {
        in.skipBytes(Integer.reverseBytes(in.readInt()));
    }
}
