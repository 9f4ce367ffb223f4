package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * This class is responsible for listening to InventoryClickEvent. This will stop player eggs from being modified
 * in an anvil.
 */
public class InventoryClickListener implements Listener
{
	@EventHandler
	public void onClick(InventoryClickEvent event)
	{
		if (!(event.getWhoClicked() instanceof Player player))
		{
			return;
		}

		// Clicks outside any window have no clicked inventory, so this avoids a null dereference
		// below.
		if (event.getClickedInventory() == null)
		{
			return;
		}

		// only anvils are of interest
		if (!event.getClickedInventory().getType().equals(InventoryType.ANVIL))
		{
			return;
		}

		// Only care about taking the result
		if (!event.getSlotType().equals(InventoryType.SlotType.RESULT))
		{
			return;
		}

		// if either of these is a player egg, stop them
		if (EggHandler.get(event.getClickedInventory().getItem(0)) == null && EggHandler.get(event.getClickedInventory().getItem(1)) == null)
		{
			return;
		}

		// Slots 0 and 1 are the anvil inputs, so taking the result is blocked whenever either
		// holds an egg.
		event.setCancelled(true);
		player.sendMessage(ChatUtil.color("&cYou cannot modify an player spawn egg."));
	}
}
