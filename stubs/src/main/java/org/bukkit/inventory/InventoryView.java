// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public record InventoryView(Inventory top, Inventory bottom)
{
    public Inventory getTopInventory()
    {
        return top;
    }

    public Inventory getBottomInventory()
    {
        return bottom;
    }
}
