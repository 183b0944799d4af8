// Stand-in for SkyWars' Game, what arenas and servers share: a name, a state and room for players.
package ak.CookLoco.SkyWars.utils;

import ak.CookLoco.SkyWars.arena.ArenaState;

public abstract class Game {
    private final String name;
    private final int maxPlayers;
    private ArenaState state;

    protected Game(String name, int maxPlayers, ArenaState state) {
        this.name = name;
        this.maxPlayers = maxPlayers;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public ArenaState getState() {
        return state;
    }

    public void setState(ArenaState state) {
        this.state = state;
    }

    public abstract int getAlivePlayers();
}
