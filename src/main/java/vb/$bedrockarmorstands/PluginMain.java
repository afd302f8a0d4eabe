/*
 * Gives armour stands arms as they are placed, while a global on/off flag is on, and offers a /ba
 * command and three menu inventories to switch that flag. onEnable registers this class and
 * GUIManager as listeners, registers builders for the Debug, Menu and Settings inventories under
 * string ids, and loads the flag from config.yml. The command, the tab completer and onGUIClick
 * open those inventories by the same ids and rewrite globalActivity, which onEntityPlace compares
 * against the coloured "True" string. Slot numbers placed in each builder must match the slots
 * tested in onGUIClick.
 */
package vb.$bedrockarmorstands;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {
  /**
   * Set in onEnable; getInstance returns null before then.
   */
  private static PluginMain instance;
  // Coloured "True"/"False" activity flag, initially taken from the config's DefaultActivity
  public static Object globalActivity;

  public void onEnable() {
    // Assigned first because the config read below goes through getInstance().
    PluginMain.instance = this;
    Bukkit.getPluginManager().registerEvents(this, this);
    saveDefaultConfig();
    Bukkit.getPluginManager().registerEvents(GUIManager.getInstance(), this);

    // Each builder makes a 27-slot inventory (three rows of nine, slot = row * 9 + column,
    // zero-based) tagged with a GUIIdentifier carrying the same id as its registration. If
    // anything throws, the trace is printed and null is returned.
    GUIManager.getInstance().register("Debug", (Player guiPlayer) -> {
      try {
        final Inventory guiInventory = Bukkit.createInventory(new GUIIdentifier("Debug"), 27, "BA: Debug Menu");
        // Slot 10 (row 1, column 1) and slot 12 are the ones onGUIClick acts on for this menu: 10
        // lists variables, 12 reloads the config.
        guiInventory.setItem(10, getNamedItemWithLore(Material.COMMAND_BLOCK, ChatColor.translateAlternateColorCodes('&', "&fDisplay Variables"), new ArrayList<String>(Arrays.asList(new String[] {ChatColor.translateAlternateColorCodes('&', "&7Displays all variables and their respective statuses.")}))));
        guiInventory.setItem(12, getNamedItemWithLore(Material.WRITABLE_BOOK, ChatColor.translateAlternateColorCodes('&', "&fReload Config"), new ArrayList<String>(Arrays.asList(new String[] {ChatColor.translateAlternateColorCodes('&', "&7Reloads the plugin config to the server.")}))));
        guiInventory.setItem(14, getNamedItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCOMING SOON")));
        guiInventory.setItem(16, getNamedItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCOMING SOON")));
        // Slot 18 is the first column of the bottom row; clicking it reopens the Main Menu.
        guiInventory.setItem(18, getNamedItem(Material.ARROW, ChatColor.translateAlternateColorCodes('&', "&fBack")));
        return guiInventory;
      } catch (Exception e1) {
        e1.printStackTrace();
      }
      return null;
    }, true);

    GUIManager.getInstance().register("Menu", (Player guiPlayer) -> {
      try {
        final Inventory guiInventory = Bukkit.createInventory(new GUIIdentifier("Menu"), 27, "BA: Main Menu");
        // In onGUIClick, slot 10 opens Settings and slot 12 opens Debug; the placeholders at 14
        // and 16 get no action.
        guiInventory.setItem(10, getNamedItem(Material.COMPARATOR, ChatColor.translateAlternateColorCodes('&', "&fSettings")));
        guiInventory.setItem(12, getNamedItem(Material.REPEATING_COMMAND_BLOCK, ChatColor.translateAlternateColorCodes('&', "&fDebug Menu")));
        guiInventory.setItem(14, getNamedItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCOMING SOON")));
        guiInventory.setItem(16, getNamedItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&cCOMING SOON")));
        return guiInventory;
      } catch (Exception e1) {
        e1.printStackTrace();
      }
      return null;
    }, true);
    try {
      // saveDefaultConfig runs first so this file exists on first start. globalActivity is read
      // only here. reloadConfig from the Debug menu does not refresh it, and a missing
      // DefaultActivity key leaves it "null". '&' colour codes are translated.
      globalActivity = ChatColor.translateAlternateColorCodes('&', String.valueOf(YamlConfiguration.loadConfiguration(new File(PluginMain.getInstance().getDataFolder(),"config.yml")).get("DefaultActivity")));
    } catch (Exception e) {
      e.printStackTrace();
    }
    GUIManager.getInstance().register("Settings", (Player guiPlayer) -> {
      try {
        final Inventory guiInventory = Bukkit.createInventory(new GUIIdentifier("Settings"), 27, "BA: Settings");
        // Enable at slot 1 and Disable at slot 19 sit directly above and below the paper at slot
        // 10. The glass at 0 and 9 is filler named with a single space, and clicks on it do
        // nothing.
        guiInventory.setItem(1, getNamedItem(Material.LIME_CONCRETE, ChatColor.translateAlternateColorCodes('&', "&aEnable")));
        guiInventory.setItem(10, getNamedItemWithLore(Material.PAPER, ChatColor.translateAlternateColorCodes('&', "&fSetting: Global Plugin Activity"), new ArrayList<String>(Arrays.asList(new String[] {ChatColor.translateAlternateColorCodes('&', "&7Sets if the plugin is active or not."), " ", ChatColor.translateAlternateColorCodes('&', "&7Green Button: &aEnable"), ChatColor.translateAlternateColorCodes('&', "&7Red Button: &cDisable")}))));
        guiInventory.setItem(19, getNamedItem(Material.RED_CONCRETE, ChatColor.translateAlternateColorCodes('&', "&cDisable")));
        guiInventory.setItem(0, getNamedItem(Material.GRAY_STAINED_GLASS, " "));
        guiInventory.setItem(9, getNamedItem(Material.GRAY_STAINED_GLASS, " "));
        guiInventory.setItem(18, getNamedItem(Material.ARROW, ChatColor.translateAlternateColorCodes('&', "&fBack")));
        return guiInventory;
      } catch (Exception e1) {
        e1.printStackTrace();
      }
      return null;
    }, true);
  }

  public void onDisable() {
  }

  /**
   * Always returns true, so Bukkit never shows the command's usage text. Only the first argument
   * is examined, and it is matched case-sensitively through checkEquals, so "/ba enable" works but
   * "/ba Enable" does nothing.
   */
  public boolean onCommand(final CommandSender commandSender, final Command command, final String label,
      final String[] commandArgs) {
    if (command.getName().equalsIgnoreCase("")) {
      return true;
    }
    if (command.getName().equalsIgnoreCase("ba")) {
      try {
        // The ternary yields null when there are no arguments, so plain "/ba" falls to the else
        // branch and opens the Main Menu, the same as "/ba gui".
        if (((commandArgs.length > 0) ? commandArgs[0] : null) != null) {
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "enable")) {
            // The flag is stored as the colour-translated string, which is exactly what
            // onEntityPlace and the Settings menu compare against.
            globalActivity = ChatColor.translateAlternateColorCodes('&', "&aTrue");
            commandSender
                .sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fSet Global Plugin Functionality to &aTrue"));
          }
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "disable")) {
            globalActivity = ChatColor.translateAlternateColorCodes('&', "&cFalse");
            commandSender
                .sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fSet Global Plugin Functionality to &cFalse"));
          }
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "version")) {
            commandSender
                .sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &6Bedrock Armorstands &fis running version: ")
                + getInstance().getDescription().getVersion());
          }
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "debug")) {
            // The menu subcommands cast the sender to Player; any exception in this block is
            // printed and the command still returns true.
            GUIManager.getInstance().open("Debug", (Player) commandSender);
          }
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "gui")) {
            GUIManager.getInstance().open("Menu", (Player) commandSender);
          }
          if (PluginMain.checkEquals(((commandArgs.length > 0) ? commandArgs[0] : null), "settings")) {
            GUIManager.getInstance().open("Settings", (Player) commandSender);
          }
        } else if(((commandArgs.length > 0) ? commandArgs[0] : null) == null){
          GUIManager.getInstance().open("Menu", (Player) commandSender);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
      }
    return true;
  }

  public static void procedure(String procedure, List procedureArgs) throws Exception {
  }

  public static Object function(String function, List functionArgs) throws Exception {
    return null;
  }

  /**
   * Turns any non-null value into a List. A List is returned as is, not copied. Arrays, including
   * primitive ones read through reflection, are copied element by element, a Collection is copied,
   * an Iterator is drained, and anything else is wrapped. Example: new int[] {1, 2} gives [1, 2],
   * and "a" gives ["a"]. A null argument throws NullPointerException at getClass.
   */
  public static List createList(Object obj) {
    if (obj instanceof List) {
      return (List) obj;
    }
    List list = new ArrayList();
    if (obj.getClass().isArray()) {
      for (int length = Array.getLength(obj), i = 0; i < length; i++) {
        list.add(Array.get(obj, i));
      }
      return list;
    }
    if (obj instanceof Collection) {
      list.addAll((Collection) obj);
    } else if (obj instanceof Iterator) {
      ((Iterator) obj).forEachRemaining(list::add);
    } else {
      list.add(obj);
    }
    return list;
  }

  /**
   * Copies the bundled resource at the same relative path into the plugin's data folder, but only
   * when no file is there yet, so an existing file is left untouched. Parent folders are created
   * before the copy, and an IOException is printed rather than thrown.
   */
  public static void createResourceFile(String path) {
    Path file = PluginMain.getInstance().getDataFolder().toPath().resolve(path);
    if (Files.notExists(file)) {
      try {
        try (InputStream inputStream = PluginMain.class
            .getResourceAsStream("/" + path)) {
          Files.createDirectories(file.getParent());
          Files.copy(inputStream, file);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public static PluginMain getInstance() {
    return PluginMain.instance;
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onEntityPlace(EntityPlaceEvent event) throws Exception {
    // Arms are added only when the flag equals the exact translated "&aTrue". For example,
    // DefaultActivity set to "&aTrue" enables it, while "true" leaves placed stands unchanged.
    if (PluginMain.checkEquals(PluginMain.globalActivity, ChatColor.translateAlternateColorCodes('&',"&aTrue")) && PluginMain.checkEquals(event.getEntityType(),EntityType.ARMOR_STAND)) {
      ((ArmorStand)event.getEntity()).setArms(true);
    }
  }
  
  /**
   * Menus are told apart by the id from their GUIIdentifier, compared case-insensitively.
   */
  @EventHandler
  public void onGUIClick(GUIClickEvent event) throws Exception {
    if (event.getID().equalsIgnoreCase("Debug")) {
      // The message is the ArrayList's toString, so the player sees the header and the variable
      // line inside square brackets, separated by a comma.
      if (PluginMain.checkEquals(event.getSlot(), 10)) {
        ((Player) event.getWhoClicked()).sendMessage(String.valueOf(new ArrayList(Arrays.asList(new String[] {ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fAll active variables:"), "armorstandactive: " + String.valueOf(globalActivity)}))));
      } else if (PluginMain.checkEquals(event.getSlot(), 18)) {
        GUIManager.getInstance().open("Menu", (Player) event.getWhoClicked());
      } else {
        // Any Debug slot other than 10 and 18 reloads the config, but only slot 12 also sends the
        // confirmation.
        PluginMain.getInstance().reloadConfig();
        if (PluginMain.checkEquals(event.getSlot(), 12)) {
          ((Player) event.getWhoClicked()).sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fConfig Reloaded Successfully"));
        }
      }
    } else if (event.getID().equalsIgnoreCase("Menu")) {
      if (PluginMain.checkEquals(event.getSlot(), 12)) {
        GUIManager.getInstance().open("Debug", (Player) event.getWhoClicked());
      }
      if (PluginMain.checkEquals(event.getSlot(), 10)) {
        GUIManager.getInstance().open("Settings", (Player) event.getWhoClicked());
      }
    } else if (event.getID().equalsIgnoreCase("Settings")) {
      // Slots 1 and 19 do the same as "/ba enable" and "/ba disable", including the chat message.
      if (PluginMain.checkEquals(event.getSlot(), 1)) {
        globalActivity = ChatColor.translateAlternateColorCodes('&',"&aTrue");
        ((Player) event.getWhoClicked()).sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fSet Global Plugin Functionality to &aTrue"));
      } 
      if (PluginMain.checkEquals(event.getSlot(), 19)) {
        globalActivity = ChatColor.translateAlternateColorCodes('&', "&cFalse");
        ((Player) event.getWhoClicked()).sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[&eBA&c] &fSet Global Plugin Functionality to &cFalse"));
      }
      if (PluginMain.checkEquals(event.getSlot(), 18)) {
        GUIManager.getInstance().open("Menu", (Player) event.getWhoClicked());
      }
    }
  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerInteractEntity(PlayerInteractEntityEvent event) throws Exception {

  }

  @EventHandler(priority = EventPriority.NORMAL)
  public void onTabComplete(TabCompleteEvent event) throws Exception {
    // Completions are offered only when the buffer is exactly "/ba " with the trailing space. Once
    // a letter is typed, as in "/ba e", this handler adds nothing, and the match is
    // case-sensitive.
    if (PluginMain.checkEquals(event.getBuffer(), "/ba ")) {
      event.setCompletions(
          new ArrayList(Arrays.asList(new String[] {"enable", "disable", "version", "debug", "gui", "settings"})));
    }
  }

  /**
   * ItemMeta can be null, for example for air, in which case the item is returned without a name
   * or lore.
   */
  public static ItemStack getNamedItemWithLore(Material material, String name, List<String> lore) {
    ItemStack item = new ItemStack(material);
    ItemMeta itemMeta = item.getItemMeta();
    if (itemMeta != null) {
      itemMeta.setDisplayName(name);
      itemMeta.setLore(lore);
      item.setItemMeta(itemMeta);
    }
    return item;
  }

  /**
   * Same as getNamedItemWithLore but sets no lore.
   */
  public static ItemStack getNamedItem(Material material, String name) {
    ItemStack item = new ItemStack(material);
    ItemMeta itemMeta = item.getItemMeta();
    if (itemMeta != null) {
      itemMeta.setDisplayName(name);
      item.setItemMeta(itemMeta);
    }
    return item;
  }

  /**
   * Returns false if either side is null, so even null against null gives false. Two Numbers
   * compare by double value, so Integer 10 equals Long 10 or Double 10.0. Anything else uses
   * equals, which keeps Strings case-sensitive.
   */
  public static boolean checkEquals(Object o1, Object o2) {
    if ((o1 == null) || (o2 == null)) {
      return false;
    }
    return (o1 instanceof Number) && (o2 instanceof Number)
        ? ((Number) o1).doubleValue() == ((Number) o2).doubleValue()
        : o1.equals(o2);
  }
}
