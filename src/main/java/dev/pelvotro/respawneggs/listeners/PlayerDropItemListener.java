/*
 * When a player drops an egg item, records the drop location on its Egg and hands the dropped
 * entity to EggHandler.prepareDrop; other items pass through untouched.
 */
package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItemListener implements Listener
{
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event)
	{
		Egg egg = EggHandler.get(event.getItemDrop().getItemStack());

		if (egg == null)
		{
			return;
		}

		egg.setDropLocation(event.getItemDrop().getLocation());
		EggHandler.prepareDrop(event.getItemDrop());
	}
}
