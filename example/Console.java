import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;

/**
 * Plays the host's part: starts the server stand-in on a folder (the first argument, "server" by
 * default), loads and enables the plug-in, then reads one order a line until "stop":
 * join NAME [op], quit NAME, cmd NAME|console COMMAND [ARGS...], click NAME SLOT [left|right],
 * close NAME, show NAME, wait TICKS, stop.
 */
public class Console {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                run(server, words);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    private static void run(Server server, String[] words) {
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
        case "join":
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            return;
        case "quit":
            server.quit(words[1]);
            return;
        case "cmd":
            server.dispatchCommand(words[1].equals("console") ? server.getConsoleSender() : player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
            return;
        case "click":
            player.click(Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
            return;
        case "close":
            player.closeInventory();
            return;
        case "show":
            Inventory inventory = player.getOpenInventory();
            System.out.println(inventory == null ? "[" + words[1] + "] has no inventory open" : "\"" + inventory.getTitle() + "\"");
            for (int slot = 0; inventory != null && slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) != null) System.out.println("  " + slot + ": " + inventory.getItem(slot));
            }
            return;
        case "wait":
            server.tick(Integer.parseInt(words[1]));
            return;
        case "":
            return;
        default:
            System.out.println("Unknown order: " + words[0]);
        }
    }
}
