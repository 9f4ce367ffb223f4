package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

/**
 * This class is responsible for listening to the EntityPickupItemEvent. It tracks which player carries an egg and
 * stops non-players from picking eggs up.
 */
public class EntityPickupItemListener implements Listener
{
	@EventHandler
	public void onEntityPickupItem(EntityPickupItemEvent event)
	{
		// Items that are not player eggs pass through untouched.
		Egg egg = EggHandler.get(event.getItem().getItemStack());

		if (egg == null)
		{
			return;
		}

		// only allow players to pick up eggs
		if (event.getEntity() instanceof Player player)
		{
			egg.setCarrier(player.getUniqueId());
		}
		else
		{
			// Cancelling leaves the egg on the ground, so only players can ever hold one.
			event.setCancelled(true);
		}
	}
}
