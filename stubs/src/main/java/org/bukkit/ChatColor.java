// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

public enum ChatColor {
    BLUE('9'), BOLD('l'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /** Removes every colour and format code, whether or not this enum names it. */
    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
    }
}
