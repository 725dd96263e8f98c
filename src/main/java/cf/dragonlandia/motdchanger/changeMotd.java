/*
 * Serves the temporary MOTD from tempmotd.yml on every server-list ping. It re-reads the file each
 * time, so the newest /tempchangemotd text is used. tempChangeMotd registers this listener after
 * writing that file.
 */
package cf.dragonlandia.motdchanger;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class changeMotd implements Listener {

    private motdchanger plugin;

    public changeMotd(motdchanger pl) {
        plugin = pl;
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent e) {
        // Reading tempmotd from .yml
        File file = new File(plugin.getDataFolder(), "tempmotd.yml");
        // The file is loaded fresh on each ping. The tempmotd key must be present, which
        // tempChangeMotd ensures by saving it before it registers this listener.
        FileConfiguration tempmotd = YamlConfiguration.loadConfiguration(file);
        String oMotd = tempmotd.getString("tempmotd");
        // For example "&aHi%newline%&bYo" becomes "§aHi%newline%§bYo", which splits into two
        // pieces and is sent as two lines.
        String motd = oMotd.replace('&', '§');

        // Setting tempmotd as motd, falling back to the default motd if it has more than 2 lines
        String[] splitedMotd = motd.split("%newline%");

        if (splitedMotd.length == 0) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 1) {
            e.setMotd(motd);
        } else if (splitedMotd.length == 2) {
            e.setMotd(splitedMotd[0] + "\n" + splitedMotd[1]);
        } else {
            // Three or more pieces fall back to the in-memory default-motd, which is used as is,
            // with no '&' translation and no splitting.
            e.setMotd(plugin.getConfig().getString("default-motd"));
        }


    }

}
