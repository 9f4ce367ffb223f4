package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;
import dev.pelvotro.respawneggs.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * This class handles the PlayerDeathEvent. This is responsible for turning the player into a spectator as well as handing out the player egg.
 */
public class PlayerDeathListener implements Listener
{
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event)
	{
		// get entity and location
		Player player = event.getEntity();
		// Deaths without a killing player create no egg and leave the game mode unchanged.
		if (player.getKiller() == null)
		{
			return;
		}

		// This one location serves as the egg's drop location and as the centre of the delayed
		// scan.
		Location location = player.getLocation();

		// turn the player into a spectator
		player.setGameMode(GameMode.SPECTATOR);

		Egg egg = EggHandler.create(player.getUniqueId());

		// add this item to drops
		event.getDrops().add(egg.getItemStack());
		egg.setDropLocation(location);

		// one tick later, once the drops exist, prepare them
		Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), () -> {
			// get entities near where they died
			player.getWorld().getNearbyEntities(location, 1, 1, 1).forEach(entity -> {
				// prepare dropped items
				if (entity instanceof Item item)
				{
					// Every item within one block of the death spot is prepared, not only the egg.
					EggHandler.prepareDrop(item);
				}
			});
		}, 1L);

		player.sendMessage(ChatUtil.color("&cYou have died, other players can use your egg to spawn you back in, or you will have to wait for " +
		                                  "your egg to expire."));
		player.sendMessage(ChatUtil.color("&4Use &c/egg&4 to get information about your egg."));
	}
}
