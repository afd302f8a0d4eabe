// Stand-in for the Minecraft server's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private Map<String, Object> values = new HashMap<>();

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      Map<String, Object> loaded = new Yaml().load(reader);
      if (loaded != null) {
        config.values = loaded;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return config;
  }

  /**
   * Only top-level keys resolve; Bukkit follows dotted paths into nested sections.
   */
  public Object get(String path) {
    return values.get(path);
  }
}
