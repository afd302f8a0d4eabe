// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
  boolean hasArms();

  void setArms(boolean arms);
}
