// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin
{
    Logger getLogger();

    void saveResource(String resourcePath, boolean replace);

    void onEnable();

    void onDisable();
}
