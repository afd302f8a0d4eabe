// Stand-in for the Minecraft server's API.
package org.bukkit;

/**
 * A final class here, while Bukkit's ChatColor is an enum.
 */
public final class ChatColor {
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] text = textToTranslate.toCharArray();
    for (int i = 0; i + 1 < text.length; i++) {
      if (text[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
        text[i] = '\u00A7';
        text[i + 1] = Character.toLowerCase(text[i + 1]);
      }
    }
    return new String(text);
  }
}
