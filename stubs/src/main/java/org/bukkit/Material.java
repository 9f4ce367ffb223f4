// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material
{
    AIR, STONE, VILLAGER_SPAWN_EGG
}
