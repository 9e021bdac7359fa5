/*
 * Checks that a Frame looks up a click action by item, and that when an item equal to one now in
 * another slot leaves its slot, the action of the remaining equal item is kept.
 */
package xylo.guesssong.menu;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import xylo.guesssong.menu.click.ClickAction;
import xylo.guesssong.menu.frame.Frame;
import xylo.guesssong.menu.item.ItemBuilder;

class FrameTest {

    @Test
    void anItemKeepsItsActionWhenAnEqualItemLeavesAnotherSlot() {
        Frame frame = new Frame("play", "What's the name of this song ? ", 54, null);
        ItemStack last = new ItemBuilder(Material.RECORD_9, "§aLast answer").build();
        ItemStack song = new ItemBuilder(Material.RECORD_9, "§aSong").build();
        ClickAction good = data -> {};
        ClickAction wrong = data -> {};
        frame.addItem(last, good, 21);
        frame.addItem(song, wrong, 23);

        // The song offered as a wrong choice becomes the answer, and another wrong choice replaces it.
        frame.replaceItem(21, new ItemBuilder(Material.RECORD_9, "§aSong").build(), good);
        // Song leaves slot 23 here, yet the equal Song now in slot 21 must keep the good action.
        frame.replaceItem(23, new ItemBuilder(Material.RECORD_9, "§aOther").build(), wrong);
        assertSame(good, frame.getAction(song));
    }
}
