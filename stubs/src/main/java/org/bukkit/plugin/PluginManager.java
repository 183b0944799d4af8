// Stand-in for the Bukkit API's PluginManager: which plugins are enabled, and the listeners whose @EventHandler
// methods get each event that is called, chosen by their event parameter.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void markEnabled(String name) {
        enabled.add(name);
    }

    /**
     * The plugin argument is ignored in this stub.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public List<Listener> getRegisteredListeners() {
        return listeners;
    }

    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        // Here a handler's exception stops the call and is thrown, while Bukkit
                        // logs it and goes on to the next handler.
                        throw new IllegalStateException("Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }
}
