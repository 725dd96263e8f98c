/*
 * Handles /permchangemotd. It joins the arguments into one MOTD and saves it as default-motd in
 * config.yml when it has one or two lines. It then registers a changeMotdPermanent listener that
 * reads that file on each ping, and reports the outcome to the sender. The text is stored with its
 * '&' codes and %newline% markers, and the listener translates them.
 */
package cf.dragonlandia.motdchanger;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class permChangeMotd implements CommandExecutor {
    private motdchanger plugin;

    public permChangeMotd(motdchanger pl) {
        plugin = pl;
    }

    /**
     * Holds the text of the most recent call and is overwritten each time.
     */
    public String newMotd;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Arguments are joined with single spaces, so "a %newline% b" splits into "a " and " b".
        // No arguments give an empty string, which splits into one piece and is saved.
        newMotd=String.join(" ", args);
        String[] splitedMotd = newMotd.split("%newline%");

        try {
            File file = new File(plugin.getDataFolder(), "config.yml");
            // Written straight to disk; plugin.getConfig() keeps the copy it loaded first, which
            // enableChangeMotd still reads. A MOTD of more than 2 lines is refused and not written,
            // so the saved default is kept.
            if (splitedMotd.length == 1 || splitedMotd.length == 2) {
                FileConfiguration config = YamlConfiguration.loadConfiguration(file);
                config.set("default-motd", newMotd);
                config.save(file);
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
        // This runs even when the text was refused or the save failed, and it adds a new listener
        // on each call. After three commands, three changeMotdPermanent instances read config.yml
        // on every ping.
        plugin.getServer().getPluginManager().registerEvents(new changeMotdPermanent(plugin), plugin);

        if (newMotd.isEmpty()) {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.YELLOW + " Motd changed succefully. Remind you have entered an empty motd so nobody will see any motd. Also remind that you have changed permanently motd, to change it only for a session (until the next restart) use /tempchangemotd");
        } else if (!(splitedMotd.length == 1 || splitedMotd.length == 2)) {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.RED + " {ERROR} You'r motd can't contain more than 2 lines!! Setting to the default MOTD (config.yml)");
        } else {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.YELLOW + " Motd changed succefully. Remind that you have changed permanently motd, to change it only for a session (until the next restart) use /tempchangemotd");
        }



        return true;
    }
}
