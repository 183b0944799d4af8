// Stand-in for a SkyWars arena: its players, state and room; a join or a leave fires SkyWars' event after the change.
package ak.CookLoco.SkyWars.arena;

import ak.CookLoco.SkyWars.events.ArenaJoinEvent;
import ak.CookLoco.SkyWars.events.ArenaLeaveEvent;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.player.SkyPlayer;
import ak.CookLoco.SkyWars.utils.Game;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * addPlayer first removes the player from their current arena, if any; each join or leave logs the
 * new count on the console.
 */
public class Arena extends Game {
    private final List<SkyPlayer> players = new ArrayList<>();

    public Arena(String name, int maxPlayers, ArenaState state) {
        super(name, maxPlayers, state);
    }

    @Override
    public int getAlivePlayers() {
        return players.size();
    }

    public void addPlayer(SkyPlayer player, ArenaJoinCause cause) {
        if (player.isInArena()) {
            player.getArena().removePlayer(player);
        }
        players.add(player);
        player.setArena(this);
        Bukkit.getConsoleSender().sendMessage("SkyWars: " + player.getPlayer().getName() + " joined " + getName() + " (" + players.size() + "/" + getMaxPlayers() + ")");
        Bukkit.getPluginManager().callEvent(new ArenaJoinEvent());
    }

    public void removePlayer(SkyPlayer player) {
        players.remove(player);
        player.setArena(null);
        Bukkit.getConsoleSender().sendMessage("SkyWars: " + player.getPlayer().getName() + " left " + getName() + " (" + players.size() + "/" + getMaxPlayers() + ")");
        Bukkit.getPluginManager().callEvent(new ArenaLeaveEvent());
    }
}
