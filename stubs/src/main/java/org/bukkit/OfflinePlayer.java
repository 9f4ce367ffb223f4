// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer
{
    boolean isOnline();

    Player getPlayer();

    String getName();

    UUID getUniqueId();
}
