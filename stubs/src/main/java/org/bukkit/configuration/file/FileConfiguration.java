// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration.file;

import java.util.Map;

public abstract class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    /** Not Bukkit's: the top-level values read from a YAML file, and those from the defaults. */
    protected FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public String getString(String path) {
        Object value = values != null && values.containsKey(path) ? values.get(path) : defaults == null ? null : defaults.get(path);
        return value == null ? null : value.toString();
    }
}
