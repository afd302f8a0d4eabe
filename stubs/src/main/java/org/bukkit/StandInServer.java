// Stand-in for the Minecraft server: it loads a plugin jar as a server does, and each line of
// standard input is an action of the one player online (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
  private final JavaPlugin plugin;
  private final Set<String> commands;
  private Inventory openInventory;
  private final CommandSender console = message -> System.out.println("[console] " + message);
  private final Player player = new Player() {
    public void sendMessage(String message) {
      System.out.println(message);
    }

    public void openInventory(Inventory inventory) {
      openInventory = inventory;
      System.out.println("opened " + inventory.getTitle());
      ItemStack[] contents = inventory.getContents();
      for (int slot = 0; slot < contents.length; slot++) {
        if (contents[slot] != null) {
          System.out.println("  " + slot + ": " + contents[slot].getType() + " "
              + contents[slot].getItemMeta().getDisplayName() + " " + contents[slot].getItemMeta().getLore());
        }
      }
    }
  };

  // Loads the plugin (a jar, or a folder of classes) with its data folder in serverFolder/plugins/.
  public StandInServer(File pluginFile, File serverFolder) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
    PluginDescriptionFile description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new PluginDescriptionFile(in);
    }
    commands = description.getCommands().keySet();
    Bukkit.pluginManager = new PluginManager();
    plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(description, new File(serverFolder, "plugins/" + description.getName()));
    plugin.onEnable();
  }

  public void run(String line) {
    if (line.startsWith("/")) {
      command(player, line.substring(1));
    } else if (line.startsWith("console ")) {
      command(console, line.substring(8));
    } else if (line.startsWith("click ")) {
      int slot = Integer.parseInt(line.substring(6));
      Inventory inventory = openInventory;
      InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
      Bukkit.getPluginManager().callEvent(event);
      if (!event.isCancelled() && inventory.getItem(slot) != null) {
        System.out.println("took " + inventory.getItem(slot).getType() + " out of slot " + slot);
        inventory.setItem(slot, null);
      }
    } else if (line.startsWith("place ")) {
      EntityType type = EntityType.valueOf(line.substring(6));
      Entity entity = type == EntityType.ARMOR_STAND ? new ArmorStand() {
        private boolean arms;

        public EntityType getType() {
          return type;
        }

        public boolean hasArms() {
          return arms;
        }

        public void setArms(boolean arms) {
          this.arms = arms;
        }
      } : () -> type;
      Bukkit.getPluginManager().callEvent(new EntityPlaceEvent(entity));
      System.out.println("placed " + type + (entity instanceof ArmorStand stand ? ", arms: " + stand.hasArms() : ""));
    } else if (line.startsWith("tab ")) {
      // The tab event carries no sender here, while a Bukkit server passes the sender who typed
      // the line.
      TabCompleteEvent event = new TabCompleteEvent(line.substring(4));
      Bukkit.getPluginManager().callEvent(event);
      System.out.println("completions: " + event.getCompletions());
    } else {
      System.out.println("unknown action: " + line);
    }
  }

  private void command(CommandSender sender, String line) {
    String[] words = line.split(" ");
    // Only command names from plugin.yml, matched with exact case, run here; a Bukkit server also
    // accepts the aliases listed there and ignores case.
    if (commands.contains(words[0])) {
      plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    } else {
      System.out.println("Unknown command: " + words[0]);
    }
  }

  // Usage: java -cp <stubs and SnakeYAML> org.bukkit.StandInServer <plugin jar>
  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File(args[0]), new File("."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
      try {
        server.run(line);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
    server.plugin.onDisable();
  }
}
