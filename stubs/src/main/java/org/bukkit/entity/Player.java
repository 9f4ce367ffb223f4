// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements OfflinePlayer
{
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location bedSpawnLocation;
    private Player killer;

    public Player(String name, Location location)
    {
        super(name, location);
    }

    public boolean isOnline()
    {
        return getPlayer() != null;
    }

    public Player getPlayer()
    {
        return Bukkit.getPlayer(getUniqueId());
    }

    public GameMode getGameMode()
    {
        return gameMode;
    }

    public void setGameMode(GameMode mode)
    {
        // Fires even when the mode is unchanged, which Bukkit skips, and the event is built
        // without the new mode.
        PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
        {
            gameMode = mode;
        }
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    public Location getBedSpawnLocation()
    {
        return bedSpawnLocation;
    }

    public void setBedSpawnLocation(Location location)
    {
        bedSpawnLocation = location;
    }

    public Player getKiller()
    {
        return killer;
    }

    public void kill(Player killer)
    {
        this.killer = killer;
        PlayerDeathEvent event = new PlayerDeathEvent(this, new ArrayList<>());
        Bukkit.getPluginManager().callEvent(event);
        event.getDrops().forEach(drop -> getWorld().dropItem(getLocation(), drop));
    }

    public void pickup(Item item)
    {
        EntityPickupItemEvent event = new EntityPickupItemEvent(this, item);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
        {
            inventory.setItemInMainHand(item.getItemStack());
        }
    }
}
