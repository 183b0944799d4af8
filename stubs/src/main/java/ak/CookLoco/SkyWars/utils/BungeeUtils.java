// Stand-in for SkyWars' BungeeUtils over a BungeeCord proxy: no proxy runs here, so it says on the console which
// player is sent to which server.
package ak.CookLoco.SkyWars.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BungeeUtils {
    public static void teleToServer(Player player, String message, String server) {
        Bukkit.getConsoleSender().sendMessage("Proxy: " + player.getName() + " is sent to server " + server);
    }
}
