package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: no world and no network. It loads the one plug-in that
 * plugin.yml names, keeps the online players, runs commands and moves the tick clock when the
 * host asks.
 */
public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final CommandSender console = new CommandSender("console", true);
    private JavaPlugin plugin;

    /**
     * @param out where what players and the console see is printed, or null
     */
    public Server(File folder, PrintStream out) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        pluginsFolder.mkdirs();
        Bukkit.setServer(this);
    }

    /**
     * Reads plugin.yml from the class path, creates its main class and enables it.
     */
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name), name, ((Map<?, ?>) description.get("commands")).keySet());
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        pluginManager.callEvent(new PlayerQuitEvent(players.get(name)));
        players.remove(name);
    }

    /**
     * @param commandLine as typed after the slash, e.g. "ls 1"
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = plugin.getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /**
     * Moves the clock on by the given ticks (20 make a second), running the tasks due at each.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (BukkitRunnable task : new ArrayList<>(tasks)) task.tick();
            tasks.removeIf(BukkitRunnable::isCancelled);
        }
    }

    /**
     * Disables the plug-in, then cancels every task left.
     */
    public void stop() {
        plugin.onDisable();
        for (BukkitRunnable task : tasks) task.cancel();
        tasks.clear();
    }

    public void print(String line) {
        if (out != null) out.println(line);
    }
}
