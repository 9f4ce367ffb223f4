// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
    private Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file))
        {
            config.root = new Yaml().load(reader);
        }
        catch (IOException e)
        {
            // A missing file throws here; Bukkit returns an empty configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public Set<String> getKeys(boolean deep)
    {
        // Returns top-level keys only, whatever deep is; Bukkit's deep lists nested paths too.
        return root.keySet();
    }

    private Object get(String path)
    {
        Object value = root;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    public String getString(String path)
    {
        // A non-string value throws ClassCastException here; Bukkit returns its toString.
        return (String) get(path);
    }

    public Location getLocation(String path)
    {
        if (!(get(path) instanceof Map<?, ?> section))
        {
            return null;
        }
        return new Location(Bukkit.getWorld((String) section.get("world")), (Double) section.get("x"), (Double) section.get("y"),
                (Double) section.get("z"));
    }

    public boolean getBoolean(String path, boolean def)
    {
        return get(path) instanceof Boolean value ? value : def;
    }

    public long getLong(String path, long def)
    {
        return get(path) instanceof Number value ? value.longValue() : def;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value)
    {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++)
        {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        Object stored = value instanceof Location location
                ? Map.of("world", location.getWorld().getName(), "x", location.x(), "y", location.y(), "z", location.z()) : value;
        section.compute(keys[keys.length - 1], (key, old) -> stored);
    }

    public void save(File file) throws IOException
    {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file))
        {
            new Yaml(options).dump(root, writer);
        }
    }
}
