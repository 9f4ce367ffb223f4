// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends PlayerEvent
{
    private final InventoryView view;

    public InventoryCloseEvent(Player player, InventoryView view)
    {
        super(player);
        this.view = view;
    }

    public InventoryView getView()
    {
        return view;
    }
}
