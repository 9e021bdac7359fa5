/*
 * Plays whole solo games as one player through the plug-in's menus, over 32 prepared songs whose
 * clue is their own name. startGame clicks through the set-up and waits out the countdown, and
 * answer reads the clue to click the right or the wrong record. count tallies the prefixed chat
 * lines the player has seen, which lets the tests check each round's score message, the score
 * frame, the saved statistics and what stopping the server does.
 */
package xylo.guesssong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest extends ServerTest {

    static final String PLAY = "What's the name of this song ? ";
    Player ann;

    @BeforeEach
    void prepare() throws Exception {
        prepareSongs(32);
        enable();
        ann = server.join("Ann", false);
    }

    /**
     * A solo game of 20 seconds, two propositions, the lyrics as clue and 5 seconds a round,
     * through its countdown.
     */
    void startGame() {
        server.dispatchCommand(ann, "guessthesong");
        // Each click answers the set-up step open at that moment, so the order of these slots
        // matters.
        for (int slot : new int[] {13, 14, 21, 21, 22, 21, 21, 21, 23, 22}) ann.click(slot, ClickType.LEFT);
        // The tests expect the round frame to be open once these 81 ticks have passed.
        server.tick(81);
    }

    /**
     * Clicks the song named by the clue, or the other one.
     */
    void answer(boolean good) {
        Inventory round = ann.getOpenInventory();
        // The clue lore line carries three leading characters and one trailing one around the clue
        // text; with prepared songs that text is the song name, so stripping them and adding §a
        // gives the correct record's display name.
        String clue = round.getItem(4).getItemMeta().getLore().get(0);
        boolean first = name(round.getItem(21)).equals("§a" + clue.substring(3, clue.length() - 1));
        // Clicks slot 21 when its record is the wanted one, else slot 23; for example, good false
        // with the right song in 21 clicks 23.
        ann.click(first == good ? 21 : 23, ClickType.LEFT);
    }

    int count(String message) {
        return (int) ann.getSeen().stream().filter(line -> line.equals("§6[GuessTheSong] §r" + message)).count();
    }

    @Test
    void soloGameScoresEachRoundAndEndsWithTheScoreFrame() {
        startGame();
        assertEquals(PLAY, ann.getOpenInventory().getTitle());
        answer(true);
        server.tick(20);
        answer(false);
        server.tick(20);
        // No click for 100 ticks lets this round run out, giving the single "No answer" penalty.
        server.tick(100);
        // Starts at 1 for the first round's good answer.
        int good = 1;
        while (ann.getOpenInventory().getTitle().equals(PLAY)) {
            answer(true);
            good++;
            server.tick(20);
        }
        assertEquals(good, count("§aGood answer ! +1 point"));
        assertEquals(1, count("§cWrong answer ! +0 point"));
        assertEquals(1, count("§cNo answer. -1 point..."));
        assertEquals("Score...", ann.getOpenInventory().getTitle());
        server.stop();
        // The game had already ended, so stopping the server sends no interruption message.
        assertEquals(0, count("§cSorry your game was interumpted for : Server reload."));
        assertEquals(1, count("§6§lNEW BEST SCORE ! "));
        // Every good answer adds one point and the unanswered round takes one away, so the final
        // score is good - 1.
        assertEquals(1, count("§6§l >> YOUR SCORE >> §e§e" + (good - 1) + " POINT(S) !!! §b§l<<"));
        assertEquals(1, plugin.getDataManager().getData(ann).getTotalSolo());
        assertEquals(good - 1, plugin.getDataManager().getData(ann).getBestSoloScore());
    }

    @Test
    void scoreFrameQuitsOrPlaysAgain() {
        startGame();
        server.tick(400);
        assertEquals("Score...", ann.getOpenInventory().getTitle());
        ann.click(21, ClickType.LEFT);
        server.tick(40);
        assertNull(ann.getOpenInventory());

        startGame();
        server.tick(400);
        ann.click(22, ClickType.LEFT);
        server.tick(81);
        assertEquals(PLAY, ann.getOpenInventory().getTitle());
    }

    @Test
    void disableStopsTheGameAndSavesIt() {
        startGame();
        // The server stops 40 ticks into the first round, while the game is still running.
        server.tick(40);
        server.stop();
        assertEquals(1, count("§cSorry your game was interumpted for : Server reload."));
        assertNull(ann.getOpenInventory());
        // The interrupted game still counts as played in the player's saved file.
        assertEquals(1, YamlConfiguration.loadConfiguration(plugin.getDataManager().getFile(ann)).getInt("Total solo played"));
    }
}
