// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
}
