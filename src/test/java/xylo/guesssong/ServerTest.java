package xylo.guesssong;

import java.io.File;
import java.util.List;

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

    static String last(CommandSender sender) {
        List<String> seen = sender.getSeen();
        return seen.get(seen.size() - 1);
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }
}
