// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event
{
    private final Entity whoClicked;
    private final Inventory clickedInventory;
    private final InventoryType.SlotType slotType;

    public InventoryClickEvent(Entity whoClicked, Inventory clickedInventory, InventoryType.SlotType slotType)
    {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slotType = slotType;
    }

    public Entity getWhoClicked()
    {
        return whoClicked;
    }

    public Inventory getClickedInventory()
    {
        return clickedInventory;
    }

    public InventoryType.SlotType getSlotType()
    {
        return slotType;
    }
}
