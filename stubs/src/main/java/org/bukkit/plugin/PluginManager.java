// Stand-in for the Minecraft server's API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
  private record Handler(Listener listener, Method method, EventPriority priority) {
  }

  private final List<Handler> handlers = new ArrayList<>();

  /**
   * The plugin argument is ignored and only public methods are scanned; Bukkit also registers
   * non-public handlers.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler annotation = method.getAnnotation(EventHandler.class);
      if (annotation != null) {
        handlers.add(new Handler(listener, method, annotation.priority()));
      }
    }
  }

  public void callEvent(Event event) {
    handlers.stream().filter(handler -> handler.method.getParameterTypes()[0].isInstance(event))
        .sorted(Comparator.comparing(Handler::priority)).forEach(handler -> {
          try {
            handler.method.invoke(handler.listener, event);
          } catch (ReflectiveOperationException e) {
            e.printStackTrace();
          }
        });
  }
}
