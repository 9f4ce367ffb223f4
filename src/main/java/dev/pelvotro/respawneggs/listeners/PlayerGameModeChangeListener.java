package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

/**
 * This class is responsible for stopping player gamemode changes. This will refuse game mode changes all together
 * while an egg exists for the player.
 */
public class PlayerGameModeChangeListener implements Listener
{

	@EventHandler
	public void onPlayerGameModeChange(PlayerGameModeChangeEvent event)
	{
		// The death listener switches to spectator before creating the egg, so that change passes;
		// while an egg exists, every change is refused.
		if (EggHandler.get(event.getPlayer().getUniqueId()) == null)
		{
			return;
		}

		event.getPlayer().sendMessage(ChatUtil.color("&cYou cannot change your game mode while your egg is still unexpired!"));
		event.setCancelled(true);
	}
}
