// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

public enum EntityType {
  ARMOR_STAND, BOAT, END_CRYSTAL, MINECART
}
