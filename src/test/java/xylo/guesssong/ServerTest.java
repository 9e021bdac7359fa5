package xylo.guesssong;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the server stand-in loads it, in a new server folder for each test.
 */
abstract class ServerTest {

    @TempDir
    File folder;
    Server server;
    GuessSongPlugin plugin;

    @BeforeEach
    void createServer() {
        server = new Server(folder, null);
    }

    GuessSongPlugin enable() throws Exception {
        plugin = (GuessSongPlugin) server.loadPlugin();
        return plugin;
    }

    File dataFile(String path) {
        return new File(folder, "plugins/GuessTheSong/" + path);
    }

    /**
     * Songs song0.nbs, song1.nbs... in the songs folder, each one note long.
     */
    void addSongs(int count) throws IOException {
        for (int i = 0; i < count; i++) writeNbs(dataFile("songs/song" + i + ".nbs"), 0, 1000, new int[] {0, 0, 45, 0});
    }

    /**
     * Songs as a finished /ls wizard leaves them, each with its name as its clue sentence.
     */
    void prepareSongs(int count) throws IOException {
        addSongs(count);
        for (int i = 0; i < count; i++) {
            String song = "Song name: song" + i + "\nSong composer: ''\nClue sentence: song" + i + "\nNbs file: song" + i + ".nbs\n";
            Files.write(dataFile("songs/song" + i + ".song").toPath(), song.getBytes(StandardCharsets.UTF_8));
        }
        Files.write(dataFile("songs/info.yml").toPath(), "songs-loaded: true\n".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a .nbs file with the classic header (version 0) or the versioned one, one layer, and
     * one note a tick: {tick, instrument, key, fine pitch in cents}.
     */
    static void writeNbs(File file, int version, int tempo, int[]... notes) throws IOException {
        ByteBuffer nbs = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        short length = (short) (notes[notes.length - 1][0] + 1);
        if (version == 0) nbs.putShort(length);
        else nbs.putShort((short) 0).put((byte) version).put((byte) 10).putShort(length);
        nbs.putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(0).putShort((short) tempo).put(new byte[3 + 5 * 4]).putInt(0);
        if (version >= 4) nbs.putInt(0);
        int tick = -1;
        for (int[] note : notes) {
            nbs.putShort((short) (note[0] - tick)).putShort((short) 1).put((byte) note[1]).put((byte) note[2]);
            if (version >= 4) nbs.putShort((short) 0x6464).putShort((short) note[3]);
            nbs.putShort((short) 0);
            tick = note[0];
        }
        nbs.putShort((short) 0);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(nbs.array(), nbs.position()));
    }

    /**
     * What the action prints on the server's standard output.
     */
    static String printed(Callable<?> action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.call();
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    static String last(CommandSender sender) {
        List<String> seen = sender.getSeen();
        return seen.get(seen.size() - 1);
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }
}
