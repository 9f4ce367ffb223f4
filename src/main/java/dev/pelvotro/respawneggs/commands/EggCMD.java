/*
 * Handles /egg, which reports an egg's owner, expiry and whereabouts to the sender. With no
 * argument it looks up the sender's own valid egg. With one player name it requires
 * respawneggs.egg.other and looks up that player's egg. A missing egg reaches sendInformation as
 * null, and the resulting NullPointerException is turned into a "not dead" reply.
 */
package dev.pelvotro.respawneggs.commands;

import dev.pelvotro.respawneggs.ChatUtil;
import dev.pelvotro.respawneggs.Egg;
import dev.pelvotro.respawneggs.EggHandler;

import java.text.SimpleDateFormat;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EggCMD implements CommandExecutor
{
    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command cmd, @Nonnull String label, @Nonnull String[] args)
    {
        if(args.length > 1) {
            sender.sendMessage(ChatUtil.color("&cUsage: /egg [player]"));
            return true;
        }

        if(args.length == 1)
        {
            if(!sender.hasPermission("respawneggs.egg.other"))
            {
                sender.sendMessage(ChatUtil.color("&cYou do not have permission to use this command!"));
                return true;
            }

            try
            {
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[0]);
                // A name that yields no valid egg passes null on and ends in the catch below.
                sendInformation(sender, EggHandler.isValid(offlinePlayer.getUniqueId()));
            }
            catch (IllegalArgumentException | NullPointerException e)
            {
                sender.sendMessage(ChatUtil.color("&cThis player is not dead."));
            }

            return true;
        }

        try
        {
            sendInformation(sender, EggHandler.isValid(((Player) sender).getUniqueId()));
        }
        catch (NullPointerException e)
        {
            sender.sendMessage(ChatUtil.color("&cYou are not dead."));
        }
        return true;
    }

    /**
     * Shows the carrier's name while the egg is carried, and otherwise the block coordinates of
     * its stored location. A null location or world throws to the caller's catch.
     */
    private void sendInformation(CommandSender sender, Egg egg)
    {
        String ownerName = Objects.requireNonNull(Bukkit.getOfflinePlayer(egg.getOwner())).getName();

        sender.sendMessage(ChatUtil.color("&6Egg Information:"));
        sender.sendMessage(ChatUtil.color("&6Owner: &e" + ownerName));
        // SimpleDateFormat formats in the server's default time zone, day first.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        sender.sendMessage(ChatUtil.color("&6Expires: &e" + format.format(egg.getExpiryDate())));
        if(egg.getCarrier() != null)
        {
            sender.sendMessage(ChatUtil.color("&6Carrier: &e" + Objects.requireNonNull(Bukkit.getOfflinePlayer(egg.getCarrier())).getName()));
        }
        else
        {
            sender.sendMessage(ChatUtil.color("&6Location:"));
            sender.sendMessage(ChatUtil.color("&6 *&e World: " + Objects.requireNonNull(egg.getLocation().getWorld()).getName()));
            sender.sendMessage(ChatUtil.color("&6 *&e X: " + egg.getLocation().getBlockX()));
            sender.sendMessage(ChatUtil.color("&6 *&e Y: " + egg.getLocation().getBlockY()));
            sender.sendMessage(ChatUtil.color("&6 *&e Z: " + egg.getLocation().getBlockZ()));
        }
    }
}
