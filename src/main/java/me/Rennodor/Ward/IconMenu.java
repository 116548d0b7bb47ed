/*
 * Keeps a slot-indexed table of named icons and turns clicks on them into calls to one handler.
 * The constructor registers the menu as a listener at once. setOption fills the table, open copies
 * it into a new inventory, and onInventoryClick acts only on clicks in that inventory. The
 * handler's verdict is read from the OptionClickEvent after the handler returns.
 */
package me.Rennodor.Ward;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * A chest menu of named icons. A click on an icon goes to the handler as an OptionClickEvent,
 * which decides whether the menu then closes and whether it is destroyed.
 */
public class IconMenu implements Listener {
    private String name;
    /**
     * Slot count: the length of both option arrays and the bound on handled raw slots. Bukkit's
     * createInventory wants a multiple of 9, such as 54.
     */
    private int size;
    private OptionClickEventHandler handler;
    private Plugin plugin;
    private String[] optionNames;
    private ItemStack[] optionIcons;
    // Only clicks in the inventory this menu opened reach the handler.
    private Inventory inventory;

    public IconMenu(String name, int size, OptionClickEventHandler handler, Plugin plugin) {
        this.name = name;
        this.size = size;
        this.handler = handler;
        this.plugin = plugin;
        this.optionNames = new String[size];
        this.optionIcons = new ItemStack[size];
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Changes the meta of the caller's own ItemStack and stores that same stack. A position
     * outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
     */
    public IconMenu setOption(int position, ItemStack icon, String name, String... info) {
        ItemMeta meta = icon.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(info));
        icon.setItemMeta(meta);
        optionNames[position] = name;
        optionIcons[position] = icon;
        return this;
    }

    public void open(Player player) {
        // Each call makes a new inventory and overwrites the field, so clicks in an inventory
        // opened earlier stop matching.
        inventory = Bukkit.createInventory(player, size, name);
        for (int i = 0; i < optionIcons.length; i++) {
            if (optionIcons[i] != null) {
                inventory.setItem(i, optionIcons[i]);
            }
        }
        player.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        // Cancelled before any slot check, so clicks on empty slots or in the player's inventory
        // below also move nothing.
        event.setCancelled(true);
        // Raw slots number the menu 0 to size-1 and then the player's inventory; a click outside
        // the window gives a negative slot.
        int slot = event.getRawSlot();
        if (slot >= 0 && slot < size && optionNames[slot] != null) {
            // The handler gets the name without colour codes: "§6Close Wardrobe" arrives as "Close
            // Wardrobe".
            OptionClickEvent e = new OptionClickEvent(ChatColor.stripColor(optionNames[slot]));
            handler.onOptionClick(e);
            if (e.willClose()) {
                final Player player = (Player) event.getWhoClicked();
                // Bukkit forbids closing an inventory inside its click event, so it closes at the next tick.
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        player.closeInventory();
                    }
                });
            }
            // From here on the menu gets no clicks, even if it is opened again.
            if (e.willDestroy()) {
                HandlerList.unregisterAll(this);
            }
        }
    }

    public interface OptionClickEventHandler {
        public void onOptionClick(OptionClickEvent event);
    }

    public static class OptionClickEvent {
        private String name;
        private boolean close;
        private boolean destroy;

        public OptionClickEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean willClose() {
            return close;
        }

        public boolean willDestroy() {
            return destroy;
        }

        public void setWillClose(boolean close) {
            this.close = close;
        }

        public void setWillDestroy(boolean destroy) {
            this.destroy = destroy;
        }
    }
}
