// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    /** Copying defaults only matters when a config is saved, which nothing here does. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
