// Stand-in for the Minecraft server's API.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
}
