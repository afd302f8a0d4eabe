package vb.$bedrockarmorstands;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps the plugin's chest menus by id, opens them, and turns a click in one of them into a
 * GUIClickEvent.
 */
public class GUIManager implements Listener {
  private static final GUIManager instance = new GUIManager();
  private final Map<String, Function<Player, Inventory>> builders = new HashMap<>();
  private final Map<String, Boolean> cancelClicks = new HashMap<>();

  public static GUIManager getInstance() {
    return instance;
  }

  /**
   * The builder returns the menu built for a player, or null when building failed. With
   * cancelClicks no item can be taken out of the menu.
   */
  public void register(String id, Function<Player, Inventory> builder, boolean cancelClicks) {
    builders.put(id, builder);
    this.cancelClicks.put(id, cancelClicks);
  }

  public void open(String id, Player player) {
    Inventory inventory = builders.get(id).apply(player);
    if (inventory != null) {
      player.openInventory(inventory);
    }
  }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    if (event.getInventory().getHolder() instanceof GUIIdentifier identifier) {
      String id = identifier.getId();
      event.setCancelled(cancelClicks.get(id));
      Bukkit.getPluginManager().callEvent(new GUIClickEvent(id, event.getSlot(), event.getWhoClicked()));
    }
  }
}
