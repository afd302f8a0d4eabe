// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
  void openInventory(Inventory inventory);
}
