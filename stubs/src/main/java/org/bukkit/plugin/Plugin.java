// Stand-in for the Bukkit API's Plugin: what JavaPlugin is to the server and to bStats.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
