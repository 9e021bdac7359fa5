/*
 * Plugin entry point: on enable it builds the four managers, loads stored data for players already
 * online, and routes /guessthesong and /ls to their handlers; on disable it shuts down the menus
 * and writes player data back. The managers are built once and shared through getters. The on flag
 * records whether enough songs are prepared, and SongManager may set it while it is being built.
 */
package xylo.guesssong;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import xylo.guesssong.data.DataManager;
import xylo.guesssong.game.LoadSongsCommand;
import xylo.guesssong.game.SongManager;
import xylo.guesssong.menu.MenuManager;
import xylo.guesssong.message.MessageManager;

public class GuessSongPlugin extends JavaPlugin implements CommandExecutor {

    private MessageManager messageManager;
    private MenuManager menuManager;
    private SongManager songManager;
    private DataManager dataManager;
    /**
     * Starts false; SongManager sets it true only when its song load finds at least 32 songs.
     */
    private boolean on = false;

    @Override
    public void onEnable() {
        messageManager = new MessageManager(this);
        menuManager = new MenuManager(this);
        // SongManager must exist before LoadSongsCommand below, because that constructor fetches
        // it through getSongManager.
        songManager = new SongManager(this);
        dataManager = new DataManager(this);
        try {
            // Join events do not fire for players who are already online at enable time, so their
            // data is loaded here.
            dataManager.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getCommand("guessthesong").setExecutor(this);
        new LoadSongsCommand(this);
        System.out.println("-----------------------------");
        System.out.println("Thank you for downloading GuessTheSong ! ");
        System.out.println("-----------------------------");
    }

    @Override
    public void onDisable() {
        // Stops the running games first, so the games they count are in the saved data.
        menuManager.disable();
        try {
            dataManager.unload();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public SongManager getSongManager() {
        return songManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("You need to be a player to run this command !");
            return true;
        }
        menuManager.mainMenu((Player) sender);
        return true;
    }

}
