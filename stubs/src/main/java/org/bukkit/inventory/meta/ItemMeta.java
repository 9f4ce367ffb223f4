// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta
{
    private String displayName;
    private List<String> lore;

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String name)
    {
        displayName = name;
    }

    public List<String> getLore()
    {
        // Returns the stored list itself, while Bukkit returns a copy.
        return lore;
    }

    public void setLore(List<String> lore)
    {
        this.lore = lore;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore);
    }
}
