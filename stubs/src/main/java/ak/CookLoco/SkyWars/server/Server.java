// Stand-in for a SkyWars game server of lobby mode: its display name, alive and max players, and state.
package ak.CookLoco.SkyWars.server;

import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.utils.Game;

public class Server extends Game {
    private final String displayName;
    private final int alivePlayers;

    public Server(String name, String displayName, int alivePlayers, int maxPlayers, ArenaState state) {
        super(name, maxPlayers, state);
        this.displayName = displayName;
        this.alivePlayers = alivePlayers;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int getAlivePlayers() {
        return alivePlayers;
    }
}
