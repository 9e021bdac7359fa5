package org.bukkit;

/**
 * Stand-in for the Bukkit API's chat colours: only those the plug-in uses.
 */
public enum ChatColor {

    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
