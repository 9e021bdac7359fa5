/*
 * Loads player-facing texts from messages.yml in the plugin's data folder, filling in any missing
 * keys from Message, then sends them to one player or to every online player. The constructor runs
 * load once, which sets the texts and the cached prefix. Message-based sends go through getText,
 * which adds the prefix, substitutes placeholders and turns & into § colour codes. String-based
 * sends only add the prefix. The Sound variants also play a sound at the player's location.
 */
package xylo.guesssong.message;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import xylo.guesssong.GuessSongPlugin;

public class MessageManager {
    private GuessSongPlugin plugin;
    private Logger logger;
    private FileConfiguration texts;
    private String prefixString;

    public MessageManager(GuessSongPlugin plugin) {
        this.plugin = plugin;
        logger = plugin.getLogger();
        load();
    }

    private void load(){
        File file = new File(plugin.getDataFolder(), "messages.yml");
        // mkdir creates only the last folder level, and its result is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }

        // An I/O failure here is only printed, and loading goes on with whatever loadConfiguration
        // can read.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        texts = YamlConfiguration.loadConfiguration(file);

        // Only keys that are missing get their default, so texts already edited in the file are
        // kept; the save below writes new keys back for editing.
        for(Message message : Message.values()) {
            if(!texts.contains(message.getPath())) {
                texts.set(message.getPath(), message.getDefaultMessage());
            }
        }

        try {
            texts.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Cached already converted from & to §, so the String sends can prepend it as is.
        prefixString = getText(Message.PLUGIN_PREFIX, false);
    }

    public void send(Player player, Message text, boolean prefix) {
        player.sendMessage(getText(text, prefix));
    }

    public void send(Player player, String text, boolean prefix) {
        // Raw text gets no & conversion, unlike the Message variants.
        player.sendMessage((prefix ? prefixString : "") + text);
    }

    public void send(Player player, Message text, boolean prefix, String[] toReplace, String[] replaceValue){
        player.sendMessage(getText(text, prefix, toReplace, replaceValue));
    }

    public void send(Player player, Message text, boolean prefix, Sound sound) {
        player.sendMessage(getText(text, prefix));
        // Both volume and pitch are passed as 20.
        player.playSound(player.getLocation(), sound, 20, 20);
    }

    public void send(Player player, String text, boolean prefix, Sound sound) {
        player.sendMessage((prefix ? prefixString : "") + text);
        player.playSound(player.getLocation(), sound, 20, 20);
    }

    public void send(Player player, Message text, boolean prefix, Sound sound, String[] toReplace, String[] replaceValue) {
        player.sendMessage(getText(text, prefix, toReplace, replaceValue));
        player.playSound(player.getLocation(), sound, 20, 20);
    }

    public void broadcast(Message text, boolean prefix) {
        for (Player online : Bukkit.getOnlinePlayers()) {
            send(online, text, prefix);
        }
    }

    public void broadcast(Message text, boolean prefix, String[] toReplace, String[] replaceValue) {
        for (Player online : Bukkit.getOnlinePlayers()) {
            send(online, text, prefix, toReplace, replaceValue);
        }
    }

    public String getText(Message text, boolean prefix) {
        String msg = (prefix ? prefixString : "") + texts.getString(text.getPath());
        msg = msg.replace("&", "§");
        return msg;
    }

    public String getText(Message text, boolean prefix, String[] toReplace, String[] replaceValue) {
        // Unlike the two-argument getText, this adds a space after the prefix.
        String msg = (prefix ? prefixString + " " : "") + texts.getString(text.getPath());
        // Pairs are matched by index, so replaceValue must be at least as long as toReplace; for
        // example {"%song%"} with {"Rain"} turns "Now: %song%" into "Now: Rain".
        for(int i = 0; i < toReplace.length; i++) {
            if(msg.contains(toReplace[i])) {
                msg = msg.replace(toReplace[i], replaceValue[i]);
            }
        }
        // Runs after substitution, so an & inside a replacement value also becomes a colour code.
        msg = msg.replace("&", "§");
        return msg;
    }

}
