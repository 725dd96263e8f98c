// Stand-in for the game server that loads Bukkit plug-ins: it loads the jars in plugins/, runs the
// console's commands, answers `ping` with the MOTD the listeners set, and stops. Nothing more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface that the server software implements. This stub is a class a test
 * can construct, and its load, ping, dispatch and main exist only here.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console;

    public Server(PrintStream out) {
        console = out::println;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    // Loads and enables the plug-in whose plugin.yml the class loader holds; its data folder is
    // pluginsFolder/<name>. Its config is then loaded and kept in memory from the start.
    public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        plugin.getConfig();
    }

    public String ping() throws ReflectiveOperationException {
        ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
        pluginManager.callEvent(event);
        return event.getMotd();
    }

    // Runs one console line; false once the server has stopped.
    public boolean dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command != null) {
            // The executor's false result is dropped here, whereas Bukkit's PluginCommand then
            // sends the command's usage message.
            command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (words[0].equals("ping")) {
            console.sendMessage(ping());
        } else if (words[0].equals("stop")) {
            stop();
            return false;
        } else {
            console.sendMessage("Unknown command: " + words[0]);
        }
        return true;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), folder);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.dispatch(line)) {
                return;
            }
        }
        server.stop();
    }
}
