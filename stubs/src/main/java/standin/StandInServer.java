// Stand-in for the game server (see README), not a rebuild of one: a console program that loads the
// plug-ins in ./plugins, lets named players run commands and click slots, and prints what they see and wear.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private int taskCount;

    /** A server whose plugins/ folder is in that folder and whose console prints to out. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        HandlerList.LISTENERS.clear();
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Loads and enables the plug-in whose plugin.yml that class loader holds. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs console lines until "stop" or the end of input, then disables the plug-ins. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String[] words = line.trim().split("\\s+");
            StandInPlayer player = players.computeIfAbsent(words[0], StandInPlayer::new);
            CommandSender sender = words[0].equals("console") ? out::println : player;
            try {
                if (words.length > 1 && words[1].startsWith("/")) {
                    command(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                } else if (words.length == 3 && words[1].equals("click")) {
                    click(player, Integer.parseInt(words[2]));
                } else {
                    out.println("Type <player> /<command> [args...], <player> click <slot> or stop");
                }
            } catch (Exception e) {
                e.printStackTrace(out);
            }
            List<Runnable> due = new ArrayList<>(tasks);
            tasks.clear();
            due.forEach(Runnable::run);
            if (sender == player) {
                print(player);
            }
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    private void command(CommandSender sender, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            for (String name : plugin.getDescription().getCommands().keySet()) {
                if (name.equalsIgnoreCase(label)) {
                    plugin.onCommand(sender, new Command(name) {
                    }, label, args);
                    return;
                }
            }
        }
        out.println("Unknown command");
    }

    /** An uncancelled click on a filled slot of the open inventory takes the item out of it. */
    private void click(StandInPlayer player, int slot) throws ReflectiveOperationException {
        Inventory top = player.open;
        if (top != null) {
            InventoryClickEvent event = new InventoryClickEvent(player, top, slot);
            for (Listener listener : HandlerList.LISTENERS) {
                call(listener, event);
            }
            if (!event.isCancelled() && slot >= 0 && slot < top.getSize()) {
                // Bukkit's pickup puts the item on the cursor; this stub just empties the slot.
                top.setItem(slot, null);
            }
        }
    }

    private static void call(Listener listener, Event event) throws ReflectiveOperationException {
        // Only public methods are searched here; Bukkit also finds @EventHandler methods declared
        // private in the listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }

    private void print(StandInPlayer player) {
        if (player.open == null) {
            out.println(player.name + " has no inventory open");
        } else {
            out.println(player.name + " has open: " + player.open.getTitle() + " (" + player.open.getSize() + " slots)");
            for (int slot = 0; slot < player.open.getSize(); slot++) {
                if (player.open.getItem(slot) != null) {
                    out.println("  " + slot + ": " + describe(player.open.getItem(slot)));
                }
            }
        }
        out.println(player.name + " wears: helmet " + describe(player.helmet) + ", chestplate " + describe(player.chestplate)
                + ", leggings " + describe(player.leggings) + ", boots " + describe(player.boots));
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "none";
        }
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
                + (meta.getLore() == null || meta.getLore().isEmpty() ? "" : " " + meta.getLore());
        return meta instanceof LeatherArmorMeta
                ? text + String.format(" #%06X", ((LeatherArmorMeta) meta).getColor().asRGB()) : text;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here, while Bukkit keeps it as the inventory's holder.
        return new StandInInventory(size, title);
    }

    /** The stand-in never disables one plug-in alone, so it keeps no listener's plug-in. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.LISTENERS.add(listener);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        // Bukkit runs the task on the next server tick. This stub runs it after the current
        // console line, before that player's state is printed.
        tasks.add(task);
        return ++taskCount;
    }

    private class StandInPlayer implements Player, PlayerInventory {
        private final String name;
        private Inventory open;
        private ItemStack helmet, chestplate, leggings, boots;

        StandInPlayer(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            out.println(message);
        }

        public PlayerInventory getInventory() {
            return this;
        }

        public InventoryView openInventory(Inventory inventory) {
            // Bukkit fires an InventoryOpenEvent here; this stub fires no event.
            open = inventory;
            return new InventoryView() {
            };
        }

        public void closeInventory() {
            // Bukkit also fires an InventoryCloseEvent; this stub only forgets the open inventory.
            open = null;
        }

        public void setHelmet(ItemStack helmet) {
            this.helmet = helmet;
        }

        public void setChestplate(ItemStack chestplate) {
            this.chestplate = chestplate;
        }

        public void setLeggings(ItemStack leggings) {
            this.leggings = leggings;
        }

        public void setBoots(ItemStack boots) {
            this.boots = boots;
        }
    }

    private static class StandInInventory implements Inventory {
        private final ItemStack[] items;
        private final String title;

        StandInInventory(int size, String title) {
            this.items = new ItemStack[size];
            this.title = title;
        }

        public int getSize() {
            return items.length;
        }

        public String getTitle() {
            return title;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }
}
