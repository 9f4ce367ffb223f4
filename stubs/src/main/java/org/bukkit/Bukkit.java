// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
    private static final Map<UUID, Player> players = new HashMap<>();
    private static final List<Player> online = new ArrayList<>();
    private static final Map<String, World> worlds = new HashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static OfflinePlayer getOfflinePlayer(UUID uuid)
    {
        // Unknown UUIDs give null here; Bukkit always returns an OfflinePlayer.
        return players.get(uuid);
    }

    public static OfflinePlayer getOfflinePlayer(String name)
    {
        return players.values().stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID uuid)
    {
        return online.contains(players.get(uuid)) ? players.get(uuid) : null;
    }

    public static World getWorld(String name)
    {
        // Any name creates a world here; Bukkit returns null for a world that is not loaded.
        return worlds.computeIfAbsent(name, World::new);
    }

    public static Command getPluginCommand(String name)
    {
        return commands.computeIfAbsent(name, key -> new Command());
    }

    public static void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        // An unknown command throws NullPointerException here, where Bukkit returns false.
        commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void join(Player player)
    {
        players.put(player.getUniqueId(), player);
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public static void quit(Player player)
    {
        online.remove(player);
    }

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler()
    {
        return scheduler;
    }
}
