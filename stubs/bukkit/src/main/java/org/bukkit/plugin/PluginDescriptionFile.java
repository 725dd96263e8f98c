// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) {
        // Unlike Bukkit, a missing name, version or main is not rejected.
        yaml = new Yaml().load(in);
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        Map<String, Object> commands = (Map<String, Object>) yaml.get("commands");
        return commands == null ? Set.of() : commands.keySet();
    }
}
