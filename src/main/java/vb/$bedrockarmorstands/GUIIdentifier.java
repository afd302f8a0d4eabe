package vb.$bedrockarmorstands;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * The holder of each menu's inventory. It carries the menu's id, so that GUIManager knows a click
 * in that inventory as a click in the menu.
 */
public class GUIIdentifier implements InventoryHolder {
  private final String id;

  public GUIIdentifier(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public Inventory getInventory() {
    return null;
  }
}
