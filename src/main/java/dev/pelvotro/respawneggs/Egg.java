/*
 * Models one respawn token for a player waiting to come back: it is either held by a carrier
 * player or lying at a fixed location, and it expires a set time after creation. One constructor
 * makes a fresh egg and the other restores saved state. setCarrier and setDropLocation move the
 * egg and keep carrier and location from being set at the same time. spawn then fixes the location
 * and hands off to spawnPlayer, which teleports the owner once and drops the egg from EggHandler's
 * list.
 */
package dev.pelvotro.respawneggs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Egg
{
    private final UUID owner;
    private UUID carrier;
    private Location location;
    /**
     * True once spawn was requested; cleared again whenever the egg is picked up or dropped.
     */
    private boolean spawned;
    /**
     * True only after the owner was actually teleported; once set, spawn ignores further calls.
     */
    private boolean hasSpawned;
    private final long expiryDate;

    public Egg(@Nonnull UUID owner)
    {
        this.owner = owner;
        carrier = null;
        location = null;
        spawned = false;
        hasSpawned = false;
        // 86400000 ms is 24 hours, so an egg made at time T expires at T plus one day.
        expiryDate = System.currentTimeMillis() + 86400000;
    }

    public Egg(@Nonnull UUID owner, @Nonnull UUID carrier, @Nonnull Location location, boolean spawned,
               boolean hasSpawned, long expiryDate)
    {
        this.owner = owner;
        this.carrier = carrier;
        this.location = location;
        this.spawned = spawned;
        this.hasSpawned = hasSpawned;
        this.expiryDate = expiryDate;
    }

    public UUID getOwner()
    {
        return owner;
    }

    public void setDropLocation(@Nonnull Location location)
    {
        this.carrier = null;
        this.location = location;
        spawned = false;
    }

    /**
     * While carried, the position follows the carrier: their live location if online, otherwise
     * null.
     */
    public Location getLocation()
    {
        if (location == null && carrier != null)
        {
            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(carrier);
            if (offlinePlayer.isOnline())
            {
                Player player = offlinePlayer.getPlayer();
                if (player != null)
                {
                    return player.getLocation();
                }
            }
        }

        return location;
    }

    public void setCarrier(@Nonnull UUID carrier)
    {
        this.carrier = carrier;
        location = null;
        spawned = false;
    }

    public void spawn(Location location)
    {
        if(hasSpawned)
        {
            return;
        }
        // setDropLocation resets spawned to false, so the flag must be set after it.
        setDropLocation(location);
        spawned = true;
        spawnPlayer();
    }

    /**
     * If the owner is offline, spawned stays true and a later call can finish the teleport.
     */
    public void spawnPlayer()
    {
        if(spawned && !hasSpawned)
        {
            if(Bukkit.getOfflinePlayer(owner).isOnline())
            {
                EggHandler.remove(this);
                Objects.requireNonNull(Bukkit.getPlayer(owner)).setGameMode(GameMode.SURVIVAL);
                Objects.requireNonNull(Bukkit.getPlayer(owner)).teleport(location);
                hasSpawned = true;
            }
        }
    }

    public UUID getCarrier()
    {
        return carrier;
    }

    public boolean isExpired()
    {
        return new Date().getTime() > expiryDate;
    }

    public boolean isSpawned()
    {
        return spawned;
    }

    public boolean hasSpawned()
    {
        return hasSpawned;
    }

    public long getExpiryDate()
    {
        return expiryDate;
    }

    /**
     * Builds a new item on each call. The name and lore carry the owner name and expiry, and
     * EggHandler matches items back to eggs by comparing them against this output.
     */
    public ItemStack getItemStack()
    {
        String playerName = "ERROR";
        try
        {
            playerName = Bukkit.getOfflinePlayer(owner).getName();
        }
        catch (Exception ignored) {}

        ItemStack eggItem = new ItemStack(Material.VILLAGER_SPAWN_EGG);
        ItemMeta itemMeta = eggItem.getItemMeta();
        if (itemMeta != null)
        {
            List<String> lore = new ArrayList<>();
            lore.add("§7Use this egg to spawn");
            lore.add("§7the player in at the");
            lore.add("§7location you place it.");
            lore.add(" ");
            lore.add("§7Expiration Date:");

            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            lore.add("§7 " + format.format(expiryDate));

            itemMeta.setLore(lore);
            itemMeta.setDisplayName("§a" + playerName + "'s Spawn Egg");
            eggItem.setItemMeta(itemMeta);
        }
        return eggItem;
    }
}
