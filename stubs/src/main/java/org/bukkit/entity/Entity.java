// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender
{
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;

    public Entity(String name, Location location)
    {
        super(name);
        this.location = location;
    }

    public UUID getUniqueId()
    {
        return uniqueId;
    }

    public Location getLocation()
    {
        return location;
    }

    public World getWorld()
    {
        return location.getWorld();
    }

    public void teleport(Location location)
    {
        // Always just moves; Bukkit's teleport returns whether it succeeded.
        this.location = location;
    }
}
