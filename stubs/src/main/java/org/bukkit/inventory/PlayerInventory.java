// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory
{
    private ItemStack offHand;

    public PlayerInventory()
    {
        super(InventoryType.PLAYER, 36);
    }

    private static ItemStack orAir(ItemStack item)
    {
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getItemInMainHand()
    {
        // The main hand is always slot 0 here, while Bukkit uses the selected hotbar slot.
        return orAir(getItem(0));
    }

    public void setItemInMainHand(ItemStack item)
    {
        setItem(0, item);
    }

    public ItemStack getItemInOffHand()
    {
        return orAir(offHand);
    }

    public void setItemInOffHand(ItemStack item)
    {
        offHand = item;
    }
}
