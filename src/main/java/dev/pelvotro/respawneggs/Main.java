/*
 * Enables the respawn-egg plugin. It first loads stored eggs through EggHandler, then binds the
 * egg and respawn commands to their executors, then registers nine event listeners with the
 * server's plugin manager. On disable it writes the eggs back through EggHandler.save, so egg
 * state carries over a restart only when onDisable runs. Loading happens before any command or
 * listener is set up.
 */
package dev.pelvotro.respawneggs;

import dev.pelvotro.respawneggs.commands.EggCMD;
import dev.pelvotro.respawneggs.commands.RespawnCMD;
import dev.pelvotro.respawneggs.listeners.EntityPickupItemListener;
import dev.pelvotro.respawneggs.listeners.InventoryClickListener;
import dev.pelvotro.respawneggs.listeners.InventoryCloseListener;
import dev.pelvotro.respawneggs.listeners.InventoryPickupItemListener;
import dev.pelvotro.respawneggs.listeners.PlayerDeathListener;
import dev.pelvotro.respawneggs.listeners.PlayerDropItemListener;
import dev.pelvotro.respawneggs.listeners.PlayerGameModeChangeListener;
import dev.pelvotro.respawneggs.listeners.PlayerInteractListener;
import dev.pelvotro.respawneggs.listeners.PlayerJoinListener;

import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        EggHandler.load(this);

        // getCommand gives null for a command that the plugin's descriptor does not declare, and
        // requireNonNull turns that into an immediate failure while enabling.
        Objects.requireNonNull(getCommand("egg")).setExecutor(new EggCMD());
        Objects.requireNonNull(getCommand("respawn")).setExecutor(new RespawnCMD());

        for (Listener listener : List.of(new EntityPickupItemListener(), new InventoryClickListener(),
                new InventoryCloseListener(), new InventoryPickupItemListener(), new PlayerDeathListener(),
                new PlayerDropItemListener(), new PlayerGameModeChangeListener(), new PlayerInteractListener(),
                new PlayerJoinListener()))
        {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    @Override
    public void onDisable()
    {
        EggHandler.save();
    }
}
