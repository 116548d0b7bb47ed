// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.inventory;

public interface PlayerInventory {
    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);
}
