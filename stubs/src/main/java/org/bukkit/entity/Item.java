// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class Item extends Entity
{
    private final ItemStack itemStack;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private boolean glowing, invulnerable, persistent;
    private String customName;

    public Item(Location location, ItemStack itemStack)
    {
        super("Item", location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack()
    {
        return itemStack;
    }

    public boolean isGlowing()
    {
        return glowing;
    }

    public void setGlowing(boolean flag)
    {
        glowing = flag;
    }

    /**
     * Does nothing here, as do setCustomNameVisible and setTicksLived; Bukkit applies all three.
     */
    public void setUnlimitedLifetime(boolean unlimited)
    {
    }

    public String getCustomName()
    {
        return customName;
    }

    public void setCustomName(String name)
    {
        customName = name;
    }

    public void setCustomNameVisible(boolean flag)
    {
    }

    public boolean isInvulnerable()
    {
        return invulnerable;
    }

    public void setInvulnerable(boolean flag)
    {
        invulnerable = flag;
    }

    public void setTicksLived(int value)
    {
    }

    public boolean isPersistent()
    {
        return persistent;
    }

    public void setPersistent(boolean persistent)
    {
        this.persistent = persistent;
    }

    /**
     * Bukkit returns a list of values per key, one per plugin; here there is a single value.
     */
    public FixedMetadataValue getMetadata(String metadataKey)
    {
        return metadata.get(metadataKey);
    }

    public void setMetadata(String metadataKey, FixedMetadataValue newMetadataValue)
    {
        metadata.put(metadataKey, newMetadataValue);
    }
}
