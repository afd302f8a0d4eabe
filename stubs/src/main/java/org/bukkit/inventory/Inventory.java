// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public class Inventory {
  private final InventoryHolder holder;
  private final String title;
  private final ItemStack[] contents;

  public Inventory(InventoryHolder holder, int size, String title) {
    this.holder = holder;
    this.title = title;
    contents = new ItemStack[size];
  }

  public InventoryHolder getHolder() {
    return holder;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Returns the live array; Bukkit's returns a new one.
   */
  public ItemStack[] getContents() {
    return contents;
  }

  public ItemStack getItem(int index) {
    return contents[index];
  }

  public void setItem(int index, ItemStack item) {
    contents[index] = item;
  }
}
