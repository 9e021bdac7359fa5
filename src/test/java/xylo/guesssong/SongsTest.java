/*
 * Covers the /ls song wizard and the playing of songs. "ls" begins the wizard, "ls 1" writes a
 * .song file for each .nbs file, and "ls 2" registers the songs and turns the game on once at
 * least 32 are present; the steps are refused out of order and for non-ops. Songs already marked
 * as prepared are registered at start, and a played song is checked tick by tick for its sounds
 * and their pitches.
 */
package xylo.guesssong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import xylo.guesssong.game.GameSong;

class SongsTest extends ServerTest {

    @Test
    void wizardWritesSongFilesKeepsEditedOnesAndTurnsTheGameOnAt32Songs() throws Exception {
        addSongs(32);
        File edited = dataFile("songs/song5.song");
        // A .song file written before the wizard runs must keep its edited name through step 1.
        Files.write(edited.toPath(), "Song name: Ode to Joy\nNbs file: song5.nbs\n".getBytes(StandardCharsets.UTF_8));
        enable();
        Player ann = server.join("Ann", true);
        server.dispatchCommand(ann, "ls");
        server.dispatchCommand(ann, "ls 1");
        // A song file written by the wizard takes its name from the .nbs file and leaves the
        // composer and the clue empty.
        FileConfiguration written = YamlConfiguration.loadConfiguration(dataFile("songs/song7.song"));
        assertEquals("song7", written.getString("Song name"));
        assertEquals("", written.getString("Song composer"));
        assertEquals("", written.getString("Clue sentence"));
        assertEquals("song7.nbs", written.getString("Nbs file"));
        assertEquals("Ode to Joy", YamlConfiguration.loadConfiguration(edited).getString("Song name"));

        server.dispatchCommand(ann, "ls 2");
        // The count of 32 includes the edited song.
        assertEquals("Songs prepared ! (32)", last(ann));
        assertTrue(YamlConfiguration.loadConfiguration(dataFile("songs/info.yml")).getBoolean("songs-loaded"));
        assertTrue(plugin.isOn());
        assertTrue(plugin.getSongManager().getListCopy().stream().anyMatch(song -> song.getName().equals("Ode to Joy")));
    }

    @Test
    void preparedSongsAreRegisteredAtStart() throws Exception {
        prepareSongs(32);
        enable();
        assertTrue(plugin.isOn());
        assertEquals(32, plugin.getSongManager().getListCopy().size());
    }

    @Test
    void wizardRefusesNonOpsStepsOutOfOrderInvalidNbsFilesAndTooFewSongs() throws Exception {
        addSongs(31);
        // This song names an .nbs file that does not exist, so registering it fails, and the 31
        // valid songs stay below the 32 the game needs.
        Files.write(dataFile("songs/ghost.song").toPath(), "Song name: Ghost\nNbs file: ghost.nbs\n".getBytes(StandardCharsets.UTF_8));
        enable();
        Player bob = server.join("Bob", false);
        server.dispatchCommand(bob, "ls");
        assertEquals("§cYou can't use this command !", last(bob));

        Player ann = server.join("Ann", true);
        // "ls 2" is refused both before "ls" and straight after it, so only "ls 1" opens the last
        // step.
        server.dispatchCommand(ann, "ls 2");
        assertEquals("Not now !", last(ann));
        server.dispatchCommand(ann, "ls");
        server.dispatchCommand(ann, "ls 2");
        assertEquals("Not now !", last(ann));
        server.dispatchCommand(ann, "ls 1");

        // The failures of "ls 2" are reported on standard output rather than to the player, so
        // that output is captured here.
        String printed = printed(() -> {
            server.dispatchCommand(ann, "ls 2");
            return null;
        });
        assertTrue(printed.contains("The song Ghost can't be registered: Invalid nbs file."));
        assertTrue(printed.contains("You need at least 32 songs."));
        assertEquals("Songs prepared ! (31)", last(ann));
        assertFalse(plugin.isOn());
    }

    @Test
    void playedSongReachesThePlayerAtItsTicksAndPitchesUntilStopped() throws Exception {
        enable();
        Player ann = server.join("Ann", false);
        // Ten song ticks a second: two server ticks each. The last note is a fine-pitched key 33.
        writeNbs(dataFile("songs/tune.nbs"), 5, 1000, new int[] {0, 0, 45, 0}, new int[] {2, 1, 57, 0}, new int[] {4, 2, 33, 1200});
        GameSong song = new GameSong("Tune", "", "", plugin.getSongManager().getSong("tune.nbs"));

        song.play(Arrays.asList(ann));
        List<String> heard = new ArrayList<>();
        // Each line heard is recorded with the server tick it arrived on.
        for (int tick = 1; tick <= 12; tick++) {
            int before = ann.getSeen().size();
            server.tick(1);
            for (String line : ann.getSeen().subList(before, ann.getSeen().size())) heard.add(tick + " " + line);
        }
        // Tempo 1000 gives 10 song ticks a second, so song tick 2 is due after 4 server ticks and
        // plays on tick 5. Instruments 0, 1 and 2 are harp, bass and basedrum. Key 57 is an octave
        // above 45, giving pitch 2.0, and key 33 plus 1200 cents is key 45, giving pitch 1.0.
        assertEquals(Arrays.asList("1 sound BLOCK_NOTE_HARP 1.0", "5 sound BLOCK_NOTE_BASS 2.0", "9 sound BLOCK_NOTE_BASEDRUM 1.0"), heard);

        song.play(Arrays.asList(ann));
        server.tick(1);
        // Stopping one tick into the replay must silence it: nothing more is heard over the next
        // 20 ticks.
        song.stopPlaying();
        int heardBeforeStop = ann.getSeen().size();
        server.tick(20);
        assertEquals(heardBeforeStop, ann.getSeen().size());
    }
}
