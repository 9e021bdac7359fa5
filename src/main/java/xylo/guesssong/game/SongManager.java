/*
 * Manages the songs folder. load1 writes a .song YAML template beside each .nbs file, the admin
 * fills it in, and load2 turns every .song file whose Nbs file exists into a GameSong. info.yml
 * records in songs-loaded whether load2 has run, so later startups rebuild the list at once. The
 * plugin is switched on only when load2 finds at least 32 songs.
 */
package xylo.guesssong.game;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.Song;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import xylo.guesssong.GuessSongPlugin;

public class SongManager {

    private GuessSongPlugin plugin;
    private File songFolder;
    private List<GameSong> songs;

    private File info;
    private FileConfiguration fcInfo;

    public SongManager(GuessSongPlugin plugin) {
        this.plugin=plugin;
        songs = new ArrayList<GameSong>();
        songFolder = new File(plugin.getDataFolder(), "songs");
        if(!songFolder.exists())
            songFolder.mkdir();
        info = new File(songFolder, "info.yml");
        // A new info.yml starts with songs-loaded false, which leaves the plugin off until /ls 2
        // runs.
        if(!info.exists()) {
            try {
                info.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fcInfo = YamlConfiguration.loadConfiguration(info);
            fcInfo.set("songs-loaded", false);
            try {
                fcInfo.save(info);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fcInfo = YamlConfiguration.loadConfiguration(info);
            // When songs-loaded is true the songs are rebuilt now, and that can turn the plugin
            // on.
            if(!fcInfo.getBoolean("songs-loaded"))
                plugin.setOn(false);
            else
                load2();
        }
    }

    public void load1() {
        File[] files = songFolder.listFiles();
        // Names with no .nbs in them, such as info.yml or an existing .song file, map to
        // themselves and already exist, so they are skipped. For example, theme.nbs gives
        // theme.song with Song name theme and Nbs file theme.nbs.
        for(File f:files) {
            File file = new File(songFolder, f.getName().replaceAll(".nbs", ".song"));
            if(!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
                fc.set("Song name", f.getName().replaceAll(".nbs", ""));
                fc.set("Song composer", "");
                fc.set("Clue sentence", "");
                fc.set("Nbs file", f.getName());
                try {
                    fc.save(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int load2() {
        // The list is cleared first, so repeated calls replace the songs instead of appending to
        // them.
        songs.clear();
        File[] files = songFolder.listFiles();
        for(File f:files) {
            if (f.getName().contains(".song")) {
                FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
                String nbsFile = fc.getString("Nbs file");
                // The Nbs file must match the name of a folder entry exactly; otherwise the song
                // is only reported and skipped.
                if (!containsFile(nbsFile))
                    System.out.println("The song " + fc.getString("Song name") + " can't be registered: Invalid nbs file.");
                else {
                    GameSong song = new GameSong(fc.getString("Song name"), fc.getString("Song composer"), fc.getString("Clue sentence"), getSong(nbsFile));
                    songs.add(song);
                }
            }
        }

        // songs-loaded is set true whatever the count, so the next startup calls load2 again.
        fcInfo.set("songs-loaded", true);
        try {
            fcInfo.save(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fewer than 32 songs only prints a message; the on flag is not changed here.
        if(songs.size()>=32)
            plugin.setOn(true);
        else
            System.out.println("You need at least 32 songs. ");
        return songs.size();
    }

    /**
     * Returns a new list holding the same GameSong objects, so callers can reorder it or remove
     * from it without touching songs.
     */
    public List<GameSong> getListCopy() {
        List<GameSong> list = new ArrayList<GameSong>();
        for(GameSong s:songs) {
            list.add(s);
        }
        return list;
    }

    public Song getSong(String nbsFile) {
        return new Song(NBSDecoder.parse(new File(songFolder, nbsFile)));
    }

    /**
     * Lists the folder again on every call and compares names exactly, including case.
     */
    public boolean containsFile(String name) {
        for(File f:songFolder.listFiles())
            if(f.getName().equals(name)) return true;
        return false;
    }

}
