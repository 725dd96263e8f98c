/*
 * Sets the MOTD from the in-memory default-motd on each ping, and motdchanger registers it at
 * startup. Unlike the other listeners it does no '&' translation. For three or more lines it logs
 * a console warning and shows a fixed MOTD instead.
 */
package cf.dragonlandia.motdchanger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class enableChangeMotd implements Listener {

    private motdchanger plugin;

    public enableChangeMotd(motdchanger pl) {
        plugin = pl;
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent e) {


        // Loading motd from config
        String motd = plugin.getConfig().getString("default-motd");

        // More than 2 lines are not allowed
        String[] splitedMotd = motd.split("%newline%");

        // Every registered ping listener runs and each one calls setMotd, so whichever the server
        // calls last decides what players see.
        if (splitedMotd.length == 0) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 1) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 2) {
            e.setMotd(splitedMotd[0] + "\n" + splitedMotd[1]);
        } else {
            // This warning is printed again on every ping for as long as the config holds three or
            // more lines.
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED
                    + " It seems like your server default MOTD has more than 1 %newline% please, remove it to have your MOTD, we are changing it to \"Server is running smooth...\" for now");
            e.setMotd("§bServer is running smooth...");
        }



    }

}
