// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    /**
     * Unlike Bukkit's, takes no jar file.
     */
    public Plugin loadPlugin() throws ReflectiveOperationException
    {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        return (Plugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
    }

    public void disablePlugin(Plugin plugin)
    {
        plugin.onDisable();
        listeners.values().removeIf(plugin::equals);
    }

    public void registerEvents(Listener listener, Plugin plugin)
    {
        listeners.put(listener, plugin);
    }

    public void callEvent(Event event)
    {
        for (Listener listener : listeners.keySet())
        {
            for (Method method : listener.getClass().getMethods())
            {
                // Handlers run in registration order, ignoring EventPriority and ignoreCancelled,
                // which Bukkit honours.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(listener, event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
