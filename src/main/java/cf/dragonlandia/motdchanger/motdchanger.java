/*
 * Plugin entry point. At startup it makes sure config.yml exists, registers the enableChangeMotd
 * ping listener and connects the permchangemotd and tempchangemotd commands to their executors.
 * Those executors later add their own ping listeners. sendMessage is the shared console logger
 * used for the startup and shutdown notices.
 */
package cf.dragonlandia.motdchanger;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class motdchanger extends JavaPlugin {


    private motdchanger plugin;
    private CommandSender sender;

    @Override
    public void onEnable() {

        sendMessage(true, "Enabling plugin. Version:" + this.getDescription().getVersion());
        sendMessage(true, "This plugin is made by me, ExampleDev, I will be very grateful if you share and rate it in the spigot page: " + ChatColor.GREEN + "plugins.example/resources/motd-changer/" + ChatColor.YELLOW + " Also you can support me by donating in paypal: " + ChatColor.GREEN + "donate.example/exampledev");


        // Checking if config exist
        File configFile = new File(this.getDataFolder(),"config.yml");
        // saveDefaultConfig copies the bundled config.yml into the data folder only when the file
        // is missing. Both branches then register the same startup listener, which reads the
        // in-memory config.
        if (!(configFile.exists())) {
            sendMessage(true, "It seems like config file doesn't exists, creating one...");
            this.saveDefaultConfig();
            this.getServer().getPluginManager().registerEvents(new enableChangeMotd(this), this);
        } else {
            getServer().getPluginManager().registerEvents(new enableChangeMotd(this), this);
        }

        // Register commands
        this.getServer().getPluginCommand("permchangemotd").setExecutor(new permChangeMotd(this));
        this.getServer().getPluginCommand("tempchangemotd").setExecutor(new tempChangeMotd(this));



    }
    @Override
    public void onDisable() {
        sendMessage(true, "Disabling plugin. Please share and rate the plugin in spigot: " + ChatColor.GREEN + "plugins.example/resources/motd-changer/");
    }

    /**
     * With setPrefix true the message gets an aqua "[Motd Changer] " tag. Either way the text is
     * shown in yellow on the console.
     */
    public void sendMessage(Boolean setPrefix, String message) {
        if (setPrefix) {
            this.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[Motd Changer] " + ChatColor.YELLOW + message);
        } else {
            this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + message);
        }
    }
}
