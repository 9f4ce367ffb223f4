package dev.pelvotro.respawneggs.listeners;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.EggHandler;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Returns unexpired eggs left in a container to the player who closes it.
 */
public class InventoryCloseListener implements Listener
{

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event)
	{
		// Only views with a container on top and the player's own inventory below are handled.
		if (event.getView().getTopInventory().getType() == InventoryType.PLAYER)
		{
			return;
		}
		else if (event.getView().getBottomInventory().getType() != InventoryType.PLAYER)
		{
			return;
		}

		Inventory inventory = event.getView().getTopInventory();

		for (int i = 0; i < inventory.getSize(); i++)
		{
			ItemStack itemStack = inventory.getItem(i);

			// if this is air, we do not care
			if (itemStack == null)
			{
				continue;
			}

			// only unexpired eggs are moved out of the container
			if (EggHandler.isValid(itemStack) == null)
			{
				continue;
			}

			// move the egg back to the player's inventory, or drop it if there is no space
			event.getPlayer().sendMessage(ChatUtil.color("&cYou cannot store an egg while it is still unexpired."));
			// The slot is cleared first so the egg never exists in the container and the player's
			// inventory at once.
			inventory.setItem(i, null);

			Inventory playerInventory = event.getView().getBottomInventory();

			// if no free space
			if (playerInventory.firstEmpty() == -1)
			{
				event.getPlayer().sendMessage(ChatUtil.color("&4You had no inventory space so the egg has been dropped."));
				Item item = event.getPlayer().getWorld().dropItem(event.getPlayer().getLocation(), itemStack);
				// Dropped eggs go through prepareDrop, the same as death and manual drops.
				EggHandler.prepareDrop(item);
			}
			else
			{
				// The earlier check guarantees firstEmpty is not -1 here.
				playerInventory.setItem(playerInventory.firstEmpty(), itemStack);
			}
		}
	}
}
