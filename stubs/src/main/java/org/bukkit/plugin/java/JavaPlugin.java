// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final File dataFolder = new File("plugins", (String) description.get("name"));

    protected JavaPlugin()
    {
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz)
    {
        return clazz.cast(plugins.get(clazz));
    }

    public Logger getLogger()
    {
        return Logger.getLogger(dataFolder.getName());
    }

    public void saveResource(String resourcePath, boolean replace)
    {
        File file = new File(dataFolder, resourcePath);
        // Returns silently, while Bukkit also logs a warning that the file already exists.
        if (file.exists() && !replace)
        {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream resource = getClass().getClassLoader().getResourceAsStream(resourcePath))
        {
            Files.copy(resource, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            // Throws, while Bukkit logs the failure at severe level instead.
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name)
    {
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? Bukkit.getPluginCommand(name) : null;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }
}
