/*
 * Runs the operator-only /ls wizard, which prepares songs in three calls: /ls, then /ls 1, then
 * /ls 2. Progress is kept in one step field shared by every sender, moving from 0 to 1 to 2 and
 * back to 0.
 */
package xylo.guesssong.game;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xylo.guesssong.GuessSongPlugin;

public class LoadSongsCommand implements CommandExecutor {

    private GuessSongPlugin plugin;
    private SongManager manager;

    private int step;

    public LoadSongsCommand(GuessSongPlugin plugin) {
        this.plugin = plugin;
        manager = plugin.getSongManager();
        step=0;
        plugin.getCommand("ls").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "You can't use this command !");
            return true;
        }

        // With no argument the wizard starts only from step 0; at other steps the call does
        // nothing visible.
        if(args.length == 0) {
            if(step == 0) {
                sender.sendMessage("Let's start configuring songs ! ");
                sender.sendMessage("First, add .nbs songs to the 'songs' folder in the plugin directory. Then, use /ls 1");
                step=1;
            }
            return true;
        }

        if(args[0].equalsIgnoreCase("1")) {
            if(step==1) {
                manager.load1();
                sender.sendMessage("Now add the informations to the .song files. Then, use /ls 2");
                step=2;
            } else {
                sender.sendMessage("Not now !");
            }
            return true;
        }

        if(args[0].equalsIgnoreCase("2")) {
            if(step==2) {
                // load2 returns how many songs it registered, and that count is shown to the
                // sender before the wizard resets.
                int created = manager.load2();
                sender.sendMessage("Songs prepared ! (" + created + ")");
                step=0;
            } else {
                sender.sendMessage("Not now !");
            }
            return true;
        }

        // Unknown arguments are ignored; returning true keeps Bukkit from printing usage.
        return true;
    }
}
