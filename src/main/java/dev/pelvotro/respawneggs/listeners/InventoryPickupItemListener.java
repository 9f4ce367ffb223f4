package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryPickupItemEvent;

/**
 * This class is responsible for listening to the InventoryPickupItemEvent. This stops inventories such as hoppers
 * from picking up player eggs.
 */
public class InventoryPickupItemListener implements Listener
{
	@EventHandler
	public void onInventoryPickupItem(InventoryPickupItemEvent event)
	{
		if (EggHandler.get(event.getItem().getItemStack()) == null)
		{
			return;
		}

		// Cancelling keeps the egg on the ground, so hoppers and similar containers cannot absorb
		// it.
		event.setCancelled(true);
	}

}
