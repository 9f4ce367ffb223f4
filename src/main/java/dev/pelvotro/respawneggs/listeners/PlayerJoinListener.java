/*
 * On join, a player whose UUID still has an egg registered in EggHandler is passed to that egg's
 * spawnPlayer; players without an egg are left alone.
 */
package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener
{

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		if (EggHandler.get(event.getPlayer().getUniqueId()) == null)
		{
			return;
		}

		Egg egg = EggHandler.get(event.getPlayer().getUniqueId());
		egg.spawnPlayer();
	}
}
