// Stand-in for the SkyWars plugin's API class: a player's SkyWars data.
package ak.CookLoco.SkyWars.api;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.player.SkyPlayer;

import org.bukkit.entity.Player;

public class SkyWarsAPI {
    public static SkyPlayer getSkyPlayer(Player player) {
        return SkyWars.getSkyPlayer(player);
    }
}
