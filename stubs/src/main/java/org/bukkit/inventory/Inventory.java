// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * A class here, while in Bukkit, Inventory is an interface.
 */
public class Inventory
{
    private final InventoryType type;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size)
    {
        this.type = type;
        items = new ItemStack[size];
    }

    public InventoryType getType()
    {
        return type;
    }

    public int getSize()
    {
        return items.length;
    }

    public ItemStack getItem(int index)
    {
        return items[index];
    }

    public void setItem(int index, ItemStack item)
    {
        items[index] = item;
    }

    public int firstEmpty()
    {
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] == null)
            {
                return i;
            }
        }
        return -1;
    }
}
