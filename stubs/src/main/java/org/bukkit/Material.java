// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

public enum Material {
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, REDSTONE_LAMP_ON
}
