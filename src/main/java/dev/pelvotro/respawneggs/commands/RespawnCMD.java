/*
 * Handles /respawn, which forces a waiting player back into the world. With no argument a player
 * respawns themselves; with a name, holders of respawneggs.respawn.other respawn an online target.
 * As in /egg, a player without a valid egg produces a null egg, and the resulting
 * NullPointerException is reported as "not dead".
 */
package dev.pelvotro.respawneggs.commands;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import java.util.Objects;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RespawnCMD implements CommandExecutor
{
    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command cmd, @Nonnull String label, @Nonnull String[] args)
    {
        if(args.length > 1) {
            sender.sendMessage(ChatUtil.color("&cUsage: /respawn [player]"));
            return true;
        }

        if(args.length == 0)
        {
            if(!(sender instanceof Player))
            {
                sender.sendMessage(ChatUtil.color("&cYou must be a player to respawn yourself!"));
                return true;
            }
            try
            {
                respawn((Player) sender, EggHandler.isValid(((Player) sender).getUniqueId()));
            }
            catch (NullPointerException e)
            {
                sender.sendMessage(ChatUtil.color("&cYou are not dead."));
            }
        }

        // This check is separate from the branch above, which does not return, so only one of the
        // two runs for a given argument count.
        if(args.length == 1)
        {
            if(!sender.hasPermission("respawneggs.respawn.other"))
            {
                sender.sendMessage(ChatUtil.color("&cYou do not have permission to use this command!"));
                return true;
            }

            try
            {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                // An offline target cannot be teleported, so it gets the same reply as a player
                // with no egg.
                if(offlinePlayer.isOnline())
                {
                    respawn(Objects.requireNonNull(offlinePlayer.getPlayer()), EggHandler.isValid(offlinePlayer.getUniqueId()));
                }
                else
                {
                    sender.sendMessage(ChatUtil.color("&cThis player is not dead."));
                }
            }
            catch (IllegalArgumentException | NullPointerException e)
            {
                sender.sendMessage(ChatUtil.color("&cThis player is not dead."));
            }
        }
        return true;
    }

    private void respawn(Player player, Egg egg)
    {
        // Uses the player's bed spawn when set, else the world spawn. Egg.spawn records that point
        // as the egg's location and, because the player is online, teleports them there at once in
        // survival mode.
        egg.spawn(Objects.requireNonNullElse(player.getBedSpawnLocation(), player.getWorld().getSpawnLocation()));
        player.sendMessage(ChatUtil.color("&6You have been forcefully respawned."));
    }
}
