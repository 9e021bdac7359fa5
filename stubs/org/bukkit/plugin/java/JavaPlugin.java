package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Stand-in for the base class of a plug-in's main class, which the server creates, hands what
 * plugin.yml gives, and enables.
 */
public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Called by the server stand-in before onEnable.
     */
    public void init(Server server, File dataFolder, String name, Collection<?> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
        for (Object command : commandNames) commands.put(command.toString(), new Command());
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * @return null for a command that plugin.yml does not declare
     */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
