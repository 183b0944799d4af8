// Stand-in for SkyWars' SkyPlayer: a player's coins, arena and kit.
package ak.CookLoco.SkyWars.player;

import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.kit.Kit;

import org.bukkit.entity.Player;

/**
 * Plain fields with no checks; isInArena only tests arena for null.
 */
public class SkyPlayer {
    private final Player player;
    private int coins;
    private Arena arena;
    private Kit kit;

    public SkyPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isInArena() {
        return arena != null;
    }

    public Arena getArena() {
        return arena;
    }

    public void setArena(Arena arena) {
        this.arena = arena;
    }

    public Kit getKit() {
        return kit;
    }

    public void setKit(Kit kit) {
        this.kit = kit;
    }
}
