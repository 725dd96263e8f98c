/*
 * Serves the permanent MOTD on each server-list ping by reading default-motd straight from
 * config.yml on disk. This way text saved by permChangeMotd is seen, even though
 * plugin.getConfig() still holds the value loaded at startup. permChangeMotd registers one
 * instance on each call.
 */
package cf.dragonlandia.motdchanger;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class changeMotdPermanent implements  Listener{

    private motdchanger plugin;

    public changeMotdPermanent(motdchanger pl) {
        plugin = pl;
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent e) {
        // Reading default motd from config.yml
        File file = new File(plugin.getDataFolder(), "config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        String oMotd = config.getString("default-motd");
        // The stored text keeps its '&' codes, and they become '§' color codes only here, at ping
        // time.
        String motd = oMotd.replace('&', '§');

        // Setting default motd as motd, falling back to the loaded config if it has more than 2 lines
        String[] splitedMotd = motd.split("%newline%");

        // Zero pieces come from text made only of separators, such as "%newline%", and in that
        // case the raw text is sent.
        if (splitedMotd.length == 0) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 1) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 2) {
            e.setMotd(splitedMotd[0] + "\n" + splitedMotd[1]);
        } else {
            e.setMotd(plugin.getConfig().getString("default-motd"));
        }


    }


}
