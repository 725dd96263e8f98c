/*
 * Handles /tempchangemotd. It joins the arguments into one MOTD, writes it to tempmotd.yml,
 * registers a changeMotd listener that reads that file on each ping, and then reports the outcome.
 * The file outlives a restart, but only this command registers changeMotd. So after a restart the
 * temporary MOTD is not served until the command is used again.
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

public class tempChangeMotd implements CommandExecutor {

    private motdchanger plugin;

    public tempChangeMotd(motdchanger pl) {
        plugin = pl;
    }

    public String newMotd;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        newMotd=String.join(" ", args);
        // Unlike permChangeMotd, this saves the text whatever its line count. changeMotd applies
        // the limit at ping time by falling back to the in-memory default-motd.
        try {


            File file = new File(plugin.getDataFolder(), "tempmotd.yml");
            FileConfiguration tempmotd = YamlConfiguration.loadConfiguration(file);
            tempmotd.set("tempmotd", newMotd);
            tempmotd.save(file);
        } catch(IOException e) {
            e.printStackTrace();
        }

        // The listener is registered even when saving failed, and once more on each call, so
        // instances pile up until the server restarts.
        plugin.getServer().getPluginManager().registerEvents(new changeMotd(plugin), plugin);

        // The split is used only to choose the reply. An empty string gives one piece, but the
        // empty check below is tested first.
        String[] splitedMotd = newMotd.split("%newline%");

        if (newMotd.isEmpty()) {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.YELLOW + " Motd changed succefully. Remind you have entered an empty motd so nobody will see any motd. Also remind that you haven't changed permanently motd, you have only changed it until the next restart, to change it permanently please change config.yml or use /permchangemotd");
        } else if (!(splitedMotd.length == 1 || splitedMotd.length == 2)) {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.RED + " {ERROR} You'r motd can't contain more than 2 lines!! Setting to the default MOTD (config.yml)");
        } else {
            sender.sendMessage(ChatColor.GOLD + "[Motd Changer]" + ChatColor.YELLOW + " Motd changed succefully. Remind that you haven't changed permanently motd, you have only changed it until the next restart, to change it permanently please change config.yml or use /permchangemotd");
        }

        return true;
    }
}
