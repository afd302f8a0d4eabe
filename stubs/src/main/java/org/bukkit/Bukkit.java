// Stand-in for the Minecraft server's API.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  static PluginManager pluginManager;

  public static PluginManager getPluginManager() {
    return pluginManager;
  }

  /**
   * Any size passes here; Bukkit requires a multiple of nine.
   */
  public static Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new Inventory(owner, size, title);
  }
}
