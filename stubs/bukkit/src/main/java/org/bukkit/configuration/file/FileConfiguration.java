// Stand-in for the Bukkit server API: top-level keys of a configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public String getString(String path) {
        // Keys are top-level only; Bukkit reads dotted paths as nested sections.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();
}
