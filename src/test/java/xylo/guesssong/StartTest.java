/*
 * Checks what enabling the plug-in sets up and what a player meets first: the messages and song
 * info files, the player data folder, the two commands, the main menu and its refusal to the
 * console, the saving of player data on quit and the reading back on join, and edited messages
 * kept and shown with the prefix and colours.
 */
package xylo.guesssong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

import xylo.guesssong.message.Message;

class StartTest extends ServerTest {

    @Test
    void enableWritesTheDataFolderRegistersCommandsAndLoadsOnlinePlayers() throws Exception {
        // Ann joins before the plug-in is enabled, so enabling must load data for players already
        // online.
        Player ann = server.join("Ann", false);
        assertTrue(printed(this::enable).contains("Thank you for downloading GuessTheSong !"));
        FileConfiguration messages = YamlConfiguration.loadConfiguration(dataFile("messages.yml"));
        // Each message with a non-empty path is written to messages.yml with its default text.
        for (Message message : Message.values()) {
            if (!message.getPath().isEmpty()) assertEquals(message.getDefaultMessage(), messages.getString(message.getPath()));
        }
        FileConfiguration info = YamlConfiguration.loadConfiguration(dataFile("songs/info.yml"));
        assertTrue(info.contains("songs-loaded"));
        // Songs start as not loaded until the /ls wizard has run.
        assertFalse(info.getBoolean("songs-loaded"));
        assertTrue(dataFile("player-data").isDirectory());
        assertNotNull(plugin.getCommand("guessthesong"));
        assertNotNull(plugin.getCommand("ls"));
        assertNotNull(plugin.getDataManager().getData(ann));
    }

    @Test
    void guessTheSongOpensTheMainMenuForPlayersOnly() throws Exception {
        enable();
        Player ann = server.join("Ann", false);
        server.dispatchCommand(ann, "guessthesong");
        Inventory menu = ann.getOpenInventory();
        assertEquals("GuessTheSong", menu.getTitle());
        // The main menu is three rows of nine slots.
        assertEquals(27, menu.getSize());
        assertEquals("§a§lRequests ON", name(menu.getItem(11)));
        assertEquals("§d§k§l AAA §a§l PLAY ! §d§k§l AAA", name(menu.getItem(13)));
        assertEquals("§a§lYOUR STATISTICS: ", name(menu.getItem(15)));

        server.dispatchCommand(server.getConsoleSender(), "guessthesong");
        assertEquals("You need to be a player to run this command !", last(server.getConsoleSender()));
    }

    @Test
    void playerDataIsCreatedOnJoinWrittenOnQuitAndReadAgain() throws Exception {
        enable();
        Player ann = server.join("Ann", false);
        File file = plugin.getDataManager().getFile(ann);
        FileConfiguration saved = YamlConfiguration.loadConfiguration(file);
        // A new player's file holds a best score of 0, no games played and requests on.
        assertEquals(0, saved.getInt("Best solo score"));
        assertEquals(0, saved.getInt("Total solo played"));
        assertTrue(saved.getBoolean("Requests"));

        plugin.getDataManager().getData(ann).setBestSoloScore(7);
        // Quitting writes the data to the file, and joining again reads the best score of 7 back.
        server.quit("Ann");
        assertEquals(7, YamlConfiguration.loadConfiguration(file).getInt("Best solo score"));
        assertEquals(7, plugin.getDataManager().getData(server.join("Ann", false)).getBestSoloScore());
    }

    @Test
    void editedMessagesAreKeptAndShownWithThePrefixAndColours() throws Exception {
        File messages = dataFile("messages.yml");
        messages.getParentFile().mkdirs();
        // The file holds a single edited message that uses & colour codes.
        Files.write(messages.toPath(), "Game off: '&cNo game &etoday'\n".getBytes(StandardCharsets.UTF_8));
        enable();
        // Keys missing from the edited file are added without replacing the edited one.
        assertTrue(YamlConfiguration.loadConfiguration(messages).contains(Message.NO_SONGS.getPath()));

        Player bob = server.join("Bob", false);
        server.dispatchCommand(bob, "guessthesong");
        bob.click(13, ClickType.LEFT);
        // The edited text is shown with the prefix and its & codes turned into § codes.
        assertTrue(bob.getSeen().contains("§6[GuessTheSong] §r§cNo game §etoday"));
    }
}
