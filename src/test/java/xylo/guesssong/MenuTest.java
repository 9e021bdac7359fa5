/*
 * Clicks through the main menu and the set-up wizard as players would. Without prepared songs the
 * play button is refused with different messages for an op and a non-op, and the requests button
 * switches the player's setting and its own item. With 32 prepared songs the seven set-up steps
 * announce each choice, and the set-up frame cannot be closed.
 */
package xylo.guesssong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

import xylo.guesssong.message.Message;

class MenuTest extends ServerTest {

    @Test
    void mainMenuRefusesPlayWhileOffTogglesRequestsAndShowsStatistics() throws Exception {
        enable();
        Player ann = server.join("Ann", true);
        Player bob = server.join("Bob", false);
        // These statistics are set before the menu opens, so they must appear in the lore of the
        // slot 15 item.
        plugin.getDataManager().getData(ann).setTotalSolo(3);
        plugin.getDataManager().getData(ann).setBestSoloScore(7);
        server.dispatchCommand(ann, "guessthesong");
        List<String> statistics = ann.getOpenInventory().getItem(15).getItemMeta().getLore();
        assertTrue(statistics.contains("§6⇢ Total solo games played : §e3"));
        assertTrue(statistics.contains("§6⇢ Best solo score: §e7"));

        ann.click(13, ClickType.LEFT);
        assertTrue(ann.getSeen().contains(plugin.getMessageManager().getText(Message.NO_SONGS, true)));
        // A refused play leaves the main menu open.
        assertEquals("GuessTheSong", ann.getOpenInventory().getTitle());
        server.dispatchCommand(bob, "guessthesong");
        bob.click(13, ClickType.LEFT);
        assertTrue(bob.getSeen().contains(plugin.getMessageManager().getText(Message.GAME_OFF, true)));

        // Requests start on, so this first click turns them off and the second turns them back on;
        // the slot 11 item is rebuilt each time.
        ann.click(11, ClickType.LEFT);
        assertFalse(plugin.getDataManager().getData(ann).isRequests());
        assertTrue(ann.getSeen().contains(plugin.getMessageManager().getText(Message.REQUESTS_OFF, true)));
        assertEquals("§c§lRequests OFF", name(ann.getOpenInventory().getItem(11)));
        ann.click(11, ClickType.LEFT);
        assertTrue(plugin.getDataManager().getData(ann).isRequests());
        assertTrue(ann.getSeen().contains(plugin.getMessageManager().getText(Message.REQUESTS_ON, true)));
        assertEquals("§a§lRequests ON", name(ann.getOpenInventory().getItem(11)));
    }

    @Test
    void setUpWalksTheStepsAnnouncingEachChoiceAndCannotBeClosed() throws Exception {
        prepareSongs(32);
        enable();
        Player ann = server.join("Ann", false);
        server.dispatchCommand(ann, "guessthesong");
        ann.click(13, ClickType.LEFT);
        // From the first set-up step, slot 12 leads straight to step 7 of 7, and slot 49 there
        // goes back to the main menu.
        ann.click(12, ClickType.LEFT);
        assertEquals("Set up a game... (7/7)", ann.getOpenInventory().getTitle());
        ann.click(49, ClickType.LEFT);
        assertEquals("GuessTheSong", ann.getOpenInventory().getTitle());

        ann.click(13, ClickType.LEFT);
        ann.click(14, ClickType.LEFT);
        // Slot 23 on the first step is refused, and the title stays at step 1.
        ann.click(23, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§cNot available yet."));
        assertEquals("Set up a game... (1/7)", ann.getOpenInventory().getTitle());
        ann.click(21, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§6➜ 1: Selected mode: §eSOLO !"));
        ann.click(23, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§6➜ 2: Selected number: §eTHREE !"));
        ann.click(20, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§6➜ 3: Selected helps: §eLYRICS + SONG !"));
        ann.click(23, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§6➜ 4: Selected time: §e10 SECONDS !"));
        // Three left clicks bring the time shown to 20 seconds; one right click then raises it,
        // and confirming announces 25 seconds.
        for (int i = 0; i < 3; i++) ann.click(21, ClickType.LEFT);
        assertEquals("§6§lCurrent: §e20 seconds.", ann.getOpenInventory().getItem(21).getItemMeta().getLore().get(0));
        ann.click(21, ClickType.RIGHT);
        ann.click(23, ClickType.LEFT);
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§6➜ 5: Selected duration: §e25 SECONDS !"));
        // After the fifth choice the wizard is at its last step, where slot 22 holds the play
        // button.
        assertEquals("Set up a game... (7/7)", ann.getOpenInventory().getTitle());
        assertEquals("§6§lPLAY !", name(ann.getOpenInventory().getItem(22)));

        // Closing is refused with a message, and one tick later the set-up frame is open again.
        ann.closeInventory();
        assertTrue(ann.getSeen().contains("§6[GuessTheSong] §r§cYou can't leave while setting up a game."));
        server.tick(1);
        assertEquals("Set up a game... (7/7)", ann.getOpenInventory().getTitle());
        // The command reopens the main menu, and from there closing works: after 40 ticks no
        // inventory is open.
        server.dispatchCommand(ann, "guessthesong");
        server.tick(1);
        assertEquals("GuessTheSong", ann.getOpenInventory().getTitle());
        ann.closeInventory();
        server.tick(40);
        assertNull(ann.getOpenInventory());
    }
}
