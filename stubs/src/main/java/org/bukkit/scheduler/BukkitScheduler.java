// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay)
    {
        // Unlike Bukkit, returns no task and keeps one schedule per Runnable.
        tasks.put(task, currentTick + delay);
    }

    public void tick()
    {
        currentTick++;
        List<Runnable> due = tasks.keySet().stream().filter(task -> tasks.get(task) <= currentTick).toList();
        tasks.keySet().removeAll(due);
        due.forEach(Runnable::run);
    }
}
