/*
 * Handles the ward command by opening a 54-slot chest menu that offers four sets of dyed leather
 * armour: aqua, red, green and black ("ninja"). Clicking a piece equips it on the player straight
 * away. onEnable makes sure the config file exists, and its wardrobe-title entry is read again
 * each time the menu is built. Each run of the command builds sixteen display pieces and a new
 * IconMenu whose click handler captures the player who asked, then opens that menu for that
 * player. An armour click makes a fresh piece of the same type and colour and puts it into the
 * matching armour slot while the menu stays open. The close option marks the menu to close and be
 * destroyed.
 */
package me.Rennodor.Ward;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates the single instance and calls onEnable, onDisable and onCommand on the main
 * server thread.
 */
public class Main extends JavaPlugin implements Listener {
    /**
     * Writes to the JDK logger named "Minecraft" rather than the plugin's own getLogger(), so log
     * lines carry no automatic plugin tag; onEnable and onDisable add the plugin name by hand.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Main plugin;
    public static Plugin plugin1;

    /**
     * Only logs the plugin name read from plugin.yml; nothing is saved or released here.
     */
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Disabled");
    }

    /**
     * Logs name and version from plugin.yml, then prepares config.yml so onCommand can read
     * wardrobe-title.
     */
    public void onEnable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info( pdfFile.getName() + " Version " + pdfFile.getVersion() + " Enabled!");

        // With copyDefaults on, a later save writes bundled default values for any keys the
        // server's file lacks; getString falls back to those defaults for missing keys either way.
        getConfig().options().copyDefaults(true);

        // saveDefaultConfig copies the bundled config.yml into the plugin folder only when no file
        // is there yet, so an edited wardrobe-title survives restarts.
        saveDefaultConfig();
    }

    @Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    // Compares cmd.getName() rather than label, so any alias of the command reaches the same code.
    if (cmd.getName().equalsIgnoreCase("ward")) {
        // Only a Player can wear the armour, so any other sender, such as the console, is refused.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can open the wardrobe.");
            return true;
        }
        // Declared final so the anonymous click handler below can capture it; each menu therefore
        // equips only the player who ran the command.
        final Player player = (Player) sender;
        
        // The display icons are built first because setOption needs them. Each leather piece's
        // meta is cast to LeatherArmorMeta to set its dye, which works because leather armour
        // materials return that meta type.
        ItemStack aquaHelmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta aquaHelmetMeta = aquaHelmet.getItemMeta();
        LeatherArmorMeta aquaHelmetLeather = (LeatherArmorMeta) aquaHelmetMeta;
        aquaHelmetLeather.setColor(Color.AQUA);
        aquaHelmet.setItemMeta(aquaHelmetLeather);
        
        ItemStack aquaChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemMeta aquaChestplateMeta = aquaChestplate.getItemMeta();
        LeatherArmorMeta aquaChestplateLeather = (LeatherArmorMeta) aquaChestplateMeta;
        aquaChestplateLeather.setColor(Color.AQUA);
        aquaChestplate.setItemMeta(aquaChestplateLeather);
        
        ItemStack aquaLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemMeta aquaLeggingsMeta = aquaLeggings.getItemMeta();
        LeatherArmorMeta aquaLeggingsLeather = (LeatherArmorMeta) aquaLeggingsMeta;
        aquaLeggingsLeather.setColor(Color.AQUA);
        aquaLeggings.setItemMeta(aquaLeggingsLeather);
        
        ItemStack aquaBoots = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta aquaBootsMeta = aquaBoots.getItemMeta();
        LeatherArmorMeta aquaBootsLeather = (LeatherArmorMeta) aquaBootsMeta;
        aquaBootsLeather.setColor(Color.AQUA);
        aquaBoots.setItemMeta(aquaBootsLeather);
        
        // The red helmet still takes its own meta from its own stack; only the pieces after it
        // share the aqua helmet's meta object.
        ItemStack redHelmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta redHelmetMeta = redHelmet.getItemMeta();
        LeatherArmorMeta redHelmetLeather = (LeatherArmorMeta) redHelmetMeta;
        redHelmetLeather.setColor(Color.RED);
        redHelmet.setItemMeta(redHelmetLeather);
        
        // The remaining pieces reuse the aqua helmet's meta; setItemMeta stores a copy of it.
        ItemStack redChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        // Because one meta object is shared, each piece gets whatever colour was set just before
        // its setItemMeta call. If the green helmet's setColor came after its setItemMeta, that
        // helmet would keep the red left by the red boots.
        aquaHelmetLeather.setColor(Color.RED);
        redChestplate.setItemMeta(aquaHelmetLeather);
        
        ItemStack redLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
        // This cast, like each later one, yields the very same object as aquaHelmetLeather, not a
        // new meta; the differently named variables only label which piece is being coloured.
        LeatherArmorMeta redLeggingsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        redLeggingsLeather.setColor(Color.RED);
        redLeggings.setItemMeta(redLeggingsLeather);
        
        ItemStack redBoots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta redBootsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        redBootsLeather.setColor(Color.RED);
        redBoots.setItemMeta(redBootsLeather);
        
        ItemStack greenHelmet = new ItemStack(Material.LEATHER_HELMET);
        LeatherArmorMeta greenHelmetLeather = (LeatherArmorMeta) aquaHelmetMeta;
        greenHelmetLeather.setColor(Color.GREEN);
        greenHelmet.setItemMeta(greenHelmetLeather);
        
        ItemStack greenChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta greenChestplateLeather = (LeatherArmorMeta) aquaHelmetMeta;
        greenChestplateLeather.setColor(Color.GREEN);
        greenChestplate.setItemMeta(greenChestplateLeather);
        
        ItemStack greenLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
        LeatherArmorMeta greenLeggingsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        greenLeggingsLeather.setColor(Color.GREEN);
        greenLeggings.setItemMeta(greenLeggingsLeather);
        
        ItemStack greenBoots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta greenBootsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        greenBootsLeather.setColor(Color.GREEN);
        greenBoots.setItemMeta(greenBootsLeather);
        
        // Black is the ninja set's dye. It must match the BLACK used in the matching click
        // branches, or the icon and the equipped piece would differ in colour.
        ItemStack ninjaHelmet = new ItemStack(Material.LEATHER_HELMET);
        LeatherArmorMeta ninjaHelmetLeather = (LeatherArmorMeta) aquaHelmetMeta;
        ninjaHelmetLeather.setColor(Color.BLACK);
        ninjaHelmet.setItemMeta(ninjaHelmetLeather);
        
        ItemStack ninjaChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta ninjaChestplateLeather = (LeatherArmorMeta) aquaHelmetMeta;
        ninjaChestplateLeather.setColor(Color.BLACK);
        ninjaChestplate.setItemMeta(ninjaChestplateLeather);
        
        ItemStack ninjaLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
        LeatherArmorMeta ninjaLeggingsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        ninjaLeggingsLeather.setColor(Color.BLACK);
        ninjaLeggings.setItemMeta(ninjaLeggingsLeather);
        
        ItemStack ninjaBoots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta ninjaBootsLeather = (LeatherArmorMeta) aquaHelmetMeta;
        ninjaBootsLeather.setColor(Color.BLACK);
        ninjaBoots.setItemMeta(ninjaBootsLeather);

        // Six rows of nine give 54 slots, counted from 0 at the top left in the usual chest order.
        // Sets sit in columns 1, 3, 5 and 7 (slot = row*9 + column), with the helmet in row 1 down
        // to the boots in row 4. For example, the aqua helmet is at 10 = 1*9+1 and the ninja boots
        // are at 43 = 4*9+7; slot 53 is the bottom-right corner. The empty string after BLUE turns
        // the expression into a String, since two ChatColor values cannot be added. A
        // wardrobe-title missing from both the file and the defaults makes getString return null,
        // and the title then reads "null".
        IconMenu menu = new IconMenu(ChatColor.BLUE + "" + ChatColor.BOLD + getConfig().getString("wardrobe-title"), 54, new IconMenu.OptionClickEventHandler() {
            @Override
            public void onOptionClick(IconMenu.OptionClickEvent event) {
                // Branches on the option name, so each armour string here must equal the name
                // given to the matching setOption call below; a name that matches no branch does
                // nothing.
                if (event.getName().equals("Aqua Helmet")) {
                    // Keeping willClose and willDestroy false leaves the menu open and usable, so
                    // a player can equip a full set by clicking four icons in turn.
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    // A fresh stack is built on every click instead of reusing the icon, so the
                    // worn piece is separate from the display item and a new one is handed out
                    // each time.
                    ItemStack helma = new ItemStack(Material.LEATHER_HELMET);
                    LeatherArmorMeta meta = (LeatherArmorMeta) helma.getItemMeta();
                    meta.setColor(Color.AQUA);
                    helma.setItemMeta(meta); 
                    // setHelmet puts the piece directly into the helmet slot and overwrites
                    // whatever was worn there; nothing goes into the main inventory and the old
                    // piece is not given back.
                    player.getInventory().setHelmet(helma);
                    event.setWillClose(false);
                } else if(event.getName().equals("Aqua Chestplate")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack chesta = new ItemStack(Material.LEATHER_CHESTPLATE);
                    LeatherArmorMeta meta = (LeatherArmorMeta) chesta.getItemMeta();
                    meta.setColor(Color.AQUA);
                    chesta.setItemMeta(meta); 
                    player.getInventory().setChestplate(chesta);
                    event.setWillClose(false);
                } else if(event.getName().equals("Aqua Pants")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack pantsa = new ItemStack(Material.LEATHER_LEGGINGS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) pantsa.getItemMeta();
                    meta.setColor(Color.AQUA);
                    pantsa.setItemMeta(meta); 
                    player.getInventory().setLeggings(pantsa);
                    event.setWillClose(false);
                } else if(event.getName().equals("Aqua Boots")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack bootsa = new ItemStack(Material.LEATHER_BOOTS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) bootsa.getItemMeta();
                    meta.setColor(Color.AQUA);
                    bootsa.setItemMeta(meta); 
                    player.getInventory().setBoots(bootsa);
                    event.setWillClose(false);
                } else if(event.getName().equals("Close Wardrobe")) {
                    // The only branch that asks for the menu to close and be destroyed; every
                    // armour branch leaves both false.
                    event.setWillClose(true);
                    event.setWillDestroy(true);
                    event.setWillClose(true);
                } else if(event.getName().equals("Red Helmet")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    // Follows the same steps as the aqua branches but with Color.RED; helmets,
                    // chestplates, leggings and boots go to setHelmet, setChestplate, setLeggings
                    // and setBoots.
                    ItemStack helmetr = new ItemStack(Material.LEATHER_HELMET);
                    LeatherArmorMeta meta = (LeatherArmorMeta) helmetr.getItemMeta();
                    meta.setColor(Color.RED);
                    helmetr.setItemMeta(meta); 
                    player.getInventory().setHelmet(helmetr);
                    event.setWillClose(false);
                } else if(event.getName().equals("Red Chestplate")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack chestplater = new ItemStack(Material.LEATHER_CHESTPLATE);
                    LeatherArmorMeta meta = (LeatherArmorMeta) chestplater.getItemMeta();
                    meta.setColor(Color.RED);
                    chestplater.setItemMeta(meta); 
                    player.getInventory().setChestplate(chestplater);
                    event.setWillClose(false);
                } else if(event.getName().equals("Red Pants")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack pantsr = new ItemStack(Material.LEATHER_LEGGINGS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) pantsr.getItemMeta();
                    meta.setColor(Color.RED);
                    pantsr.setItemMeta(meta); 
                    player.getInventory().setLeggings(pantsr);
                    event.setWillClose(false);
                } else if(event.getName().equals("Red Boots")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack bootsr = new ItemStack(Material.LEATHER_BOOTS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) bootsr.getItemMeta();
                    meta.setColor(Color.RED);
                    bootsr.setItemMeta(meta); 
                    player.getInventory().setBoots(bootsr);
                    event.setWillClose(false);
                } else if(event.getName().equals("Green Helmet")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    // Green pieces follow the same pattern, so the icon colour set above and the
                    // colour here must stay equal.
                    ItemStack helmetsg = new ItemStack(Material.LEATHER_HELMET);
                    LeatherArmorMeta meta = (LeatherArmorMeta) helmetsg.getItemMeta();
                    meta.setColor(Color.GREEN);
                    helmetsg.setItemMeta(meta); 
                    player.getInventory().setHelmet(helmetsg);
                    event.setWillClose(false);
                } else if(event.getName().equals("Green Chestplate")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack chestplateg = new ItemStack(Material.LEATHER_CHESTPLATE);
                    LeatherArmorMeta meta = (LeatherArmorMeta) chestplateg.getItemMeta();
                    meta.setColor(Color.GREEN);
                    chestplateg.setItemMeta(meta); 
                    player.getInventory().setChestplate(chestplateg);
                    event.setWillClose(false);
                } else if(event.getName().equals("Green Pants")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack pantsg = new ItemStack(Material.LEATHER_LEGGINGS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) pantsg.getItemMeta();
                    meta.setColor(Color.GREEN);
                    pantsg.setItemMeta(meta); 
                    player.getInventory().setLeggings(pantsg);
                    event.setWillClose(false);
                } else if(event.getName().equals("Green Boots")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack bootsg = new ItemStack(Material.LEATHER_BOOTS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) bootsg.getItemMeta();
                    meta.setColor(Color.GREEN);
                    bootsg.setItemMeta(meta); 
                    player.getInventory().setBoots(bootsg);
                    event.setWillClose(false);
                } else if(event.getName().equals("Ninja Helmet")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    // Ninja pieces use Color.BLACK, matching the black icons built before the
                    // menu.
                    ItemStack helmetn = new ItemStack(Material.LEATHER_HELMET);
                    LeatherArmorMeta meta = (LeatherArmorMeta) helmetn.getItemMeta();
                    meta.setColor(Color.BLACK);
                    helmetn.setItemMeta(meta); 
                    player.getInventory().setHelmet(helmetn);
                    event.setWillClose(false);
                } else if(event.getName().equals("Ninja Chestplate")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack chestplaten = new ItemStack(Material.LEATHER_CHESTPLATE);
                    LeatherArmorMeta meta = (LeatherArmorMeta) chestplaten.getItemMeta();
                    meta.setColor(Color.BLACK);
                    chestplaten.setItemMeta(meta); 
                    player.getInventory().setChestplate(chestplaten);
                    event.setWillClose(false);
                } else if(event.getName().equals("Ninja Pants")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack pantsn = new ItemStack(Material.LEATHER_LEGGINGS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) pantsn.getItemMeta();
                    meta.setColor(Color.BLACK);
                    pantsn.setItemMeta(meta); 
                    player.getInventory().setLeggings(pantsn);
                    event.setWillClose(false);
                } else if(event.getName().equals("Ninja Boots")) {
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                    ItemStack bootsn = new ItemStack(Material.LEATHER_BOOTS);
                    LeatherArmorMeta meta = (LeatherArmorMeta) bootsn.getItemMeta();
                    meta.setColor(Color.BLACK);
                    bootsn.setItemMeta(meta); 
                    player.getInventory().setBoots(bootsn);
                    event.setWillClose(false);
                }
            }

        }, this)
        .setOption(10, aquaHelmet, "Aqua Helmet")
        .setOption(19, aquaChestplate, "Aqua Chestplate")
        .setOption(28, aquaLeggings, "Aqua Pants")
        .setOption(37, aquaBoots, "Aqua Boots")
        .setOption(12, redHelmet, "Red Helmet")
        .setOption(21, redChestplate, "Red Chestplate")
        .setOption(30, redLeggings, "Red Pants")
        .setOption(39, redBoots, "Red Boots")
        .setOption(14, greenHelmet, "Green Helmet")
        .setOption(23, greenChestplate, "Green Chestplate")
        .setOption(32, greenLeggings, "Green Pants")
        .setOption(41, greenBoots, "Green Boots")
        .setOption(16, ninjaHelmet, "Ninja Helmet")
        .setOption(25, ninjaChestplate, "Ninja Chestplate")
        .setOption(34, ninjaLeggings, "Ninja Pants")
        .setOption(43, ninjaBoots, "Ninja Boots")
        .setOption(53, new ItemStack(Material.REDSTONE_LAMP_ON, 1), ChatColor.GOLD + "Close Wardrobe", "Closes the wardrobe, and returns you to the game!");

        // Opened only after every option is set through the chained calls; a new menu is built and
        // opened on each use of the command.
        menu.open(player);
    }
    // Returning true on every path, including a refused non-player or a different command name,
    // stops Bukkit from printing the command's usage message.
    return true;
}
}
