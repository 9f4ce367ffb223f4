// Plays the Minecraft server's part on the stand-in for the Bukkit server API: starts the plug-in on the class path.
package server;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class Example
{
    public static void main(String[] args) throws ReflectiveOperationException
    {
        Plugin plugin = Bukkit.getPluginManager().loadPlugin();
        plugin.onEnable();

        World world = Bukkit.getWorld("world");
        Player steve = new Player("Steve", new Location(world, 10.5, 64, -3.5));
        Player alex = new Player("Alex", new Location(world, 0, 64, 0));
        Bukkit.join(steve);
        Bukkit.join(alex);

        steve.kill(alex);
        Bukkit.getScheduler().tick();
        Bukkit.dispatchCommand(steve, "egg");

        alex.pickup((Item) world.getNearbyEntities(steve.getLocation(), 1, 1, 1).get(0));
        Bukkit.dispatchCommand(steve, "egg");

        Block block = new Block(new Location(world, 20, 63, 5));
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(alex, alex.getInventory().getItemInMainHand(), block));
        Bukkit.getPluginManager().disablePlugin(plugin);

        Location at = steve.getLocation();
        System.out.println("Steve: " + steve.getGameMode() + " at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
    }
}
