// Stand-in for the Minecraft server's API.
package org.bukkit.configuration;

public interface ConfigurationSection {
  Object get(String path);
}
