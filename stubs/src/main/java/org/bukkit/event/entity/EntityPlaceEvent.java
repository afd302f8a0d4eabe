// Stand-in for the Minecraft server's API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityPlaceEvent extends Event {
  private final Entity entity;

  /**
   * Bukkit's constructor also takes the placing player and the block.
   */
  public EntityPlaceEvent(Entity entity) {
    this.entity = entity;
  }

  public Entity getEntity() {
    return entity;
  }

  public EntityType getEntityType() {
    return entity.getType();
  }
}
