/*
 * Keeps each player's stats in memory while they are online, and in a YAML file per player under
 * player-data named by the player's UUID. A join event or load() reads or creates the file and
 * puts a PlayerData in the map; a quit event or unload() writes the map entry back. The listener
 * is registered in the constructor, so joins and quits are tracked from creation on.
 */
package xylo.guesssong.data;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import xylo.guesssong.GuessSongPlugin;

public class DataManager implements Listener {

    private GuessSongPlugin plugin;
    private File playerDataFolder;

    /**
     * Keyed by UUID; it holds an entry for each player loaded since enable, and unload does not
     * remove entries.
     */
    private HashMap<UUID, PlayerData> dataMap = new HashMap<UUID, PlayerData>();

    public DataManager(GuessSongPlugin plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.plugin=plugin;
        playerDataFolder = new File(plugin.getDataFolder(), "player-data");
        if(!playerDataFolder.exists())
            playerDataFolder.mkdir();
    }

    /**
     * Returns null for a player whose data has not been loaded.
     */
    public PlayerData getData(Player p) {
        return dataMap.get(p.getUniqueId());
    }

    public void load(Player player) throws IOException {
        File file = getFile(player);
        // Read before the file exists for a new player, so fc starts empty and the defaults below
        // fill it; for example, a first join saves 0, 0 and true and maps PlayerData(0, 0, true).
        FileConfiguration fc = getFc(player);
        if(!file.exists()) {
            file.createNewFile();
            fc.set("Best solo score", 0);
            fc.set("Total solo played", 0);
            fc.set("Requests", true);
            fc.save(file);
        }
        PlayerData data = new PlayerData(fc.getInt("Best solo score"), fc.getInt("Total solo played"), fc.getBoolean("Requests"));
        dataMap.put(player.getUniqueId(), data);
    }

    public void load() throws IOException {
        for(Player player:Bukkit.getOnlinePlayers())
            load(player);
    }

    public void unload(Player player) throws IOException {
        File file = getFile(player);
        FileConfiguration fc = getFc(player);
        // Relies on load having put an entry for this player first.
        PlayerData playerData = dataMap.get(player.getUniqueId());
        fc.set("Best solo score", playerData.getBestSoloScore());
        fc.set("Total solo played", playerData.getTotalSolo());
        fc.set("Requests", playerData.isRequests());
        fc.save(file);
    }

    public void unload() throws IOException {
        for(Player player:Bukkit.getOnlinePlayers())
            unload(player);
    }



    public File getFile(Player player) {
        return new File(playerDataFolder, player.getUniqueId().toString());
    }

    public FileConfiguration getFc(Player player) {
        // Parses the file anew on each call, so each caller gets its own configuration.
        return YamlConfiguration.loadConfiguration(getFile(player));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        try {
            load(event.getPlayer());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        try {
            unload(event.getPlayer());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
