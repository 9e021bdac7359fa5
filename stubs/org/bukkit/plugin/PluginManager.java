package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server's event bus: a fired event goes to every @EventHandler method, in the
 * order the listeners were registered, whose one parameter is the event's class.
 */
public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * For HandlerList.unregisterAll.
     */
    public void unregisterEvents(Listener listener) {
        listeners.remove(listener);
    }

    public void callEvent(Object event) {
        // A copy, since a handler may register or unregister a listener, which holds from the next event.
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }
}
