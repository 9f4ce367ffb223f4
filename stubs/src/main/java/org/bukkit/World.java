// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World
{
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    World(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public Location getSpawnLocation()
    {
        // A fixed point, unlike Bukkit's configured world spawn.
        return new Location(this, 0, 64, 0);
    }

    public Item dropItem(Location location, ItemStack item)
    {
        Item entity = new Item(location, item);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getNearbyEntities(Location location, double x, double y, double z)
    {
        return entities.stream().filter(entity -> Math.abs(entity.getLocation().x() - location.x()) <= x
                && Math.abs(entity.getLocation().y() - location.y()) <= y
                && Math.abs(entity.getLocation().z() - location.z()) <= z).toList();
    }
}
