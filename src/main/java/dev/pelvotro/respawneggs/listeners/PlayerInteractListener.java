package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.PlayerInventory;

/**
 * This class is responsible for listening to interact events. This will cancel basic interactions, as well as spawn the player.
 */
public class PlayerInteractListener implements Listener
{
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		// Clicking air never spawns a player or consumes an egg; only clicks on a block do.
		if (event.getItem() == null)
		{
			return;
		}
		else if (event.getClickedBlock() == null)
		{
			return;
		}

		Egg egg = EggHandler.get(event.getItem());

		if (egg == null)
		{
			return;
		}

		// always cancel the event
		event.setCancelled(true);

		// only a valid egg spawns the user in
		if (EggHandler.isValid(event.getItem()) != null)
		{
			// The player appears one block above the clicked block.
			egg.spawn(event.getClickedBlock().getLocation().add(0, 1, 0));
		}

		PlayerInventory inventory = event.getPlayer().getInventory();

		// get rid of the item
		if (inventory.getItemInMainHand().equals(event.getItem()))
		{
			inventory.setItemInMainHand(null);
		}
		else if (inventory.getItemInOffHand().equals(event.getItem()))
		{
			inventory.setItemInOffHand(null);
		}
	}
}
