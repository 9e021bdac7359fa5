package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * Stand-in for whoever runs a command: the console, or a player. It keeps, one line each, what it
 * was shown, and the server prints each line as "[name] line".
 */
public class CommandSender {

    private final String name;
    private final boolean op;
    private final List<String> seen = new ArrayList<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void sendMessage(String message) {
        see(message);
    }

    public List<String> getSeen() {
        return seen;
    }

    protected void see(String line) {
        seen.add(line);
        Bukkit.getServer().print("[" + name + "] " + line);
    }
}
