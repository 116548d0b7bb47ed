// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Declares only three of Bukkit's many HumanEntity methods.
 */
public interface HumanEntity extends InventoryHolder {
    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
