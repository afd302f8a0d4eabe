/*
 * Carries one click in one of the plugin's menus as an event: the menu id, the clicked slot number
 * and who clicked. All three are fixed when the event is built.
 */
package vb.$bedrockarmorstands;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by GUIManager when a player clicks a slot of one of the registered menus.
 */
public class GUIClickEvent extends Event {
  /**
   * A single list shared by every instance of this event, returned by both the instance getter and
   * the static getter, as Bukkit event classes require.
   */
  private static final HandlerList handlers = new HandlerList();
  private final String id;
  private final int slot;
  private final HumanEntity whoClicked;

  public GUIClickEvent(String id, int slot, HumanEntity whoClicked) {
    this.id = id;
    this.slot = slot;
    this.whoClicked = whoClicked;
  }

  public String getID() {
    return id;
  }

  public int getSlot() {
    return slot;
  }

  public HumanEntity getWhoClicked() {
    return whoClicked;
  }

  public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
