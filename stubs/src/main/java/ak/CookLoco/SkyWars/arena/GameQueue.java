// Stand-in for SkyWars' GameQueue: a game of the active mode that can be joined (WAITING or STARTING, with room).
package ak.CookLoco.SkyWars.arena;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.server.ServerManager;
import ak.CookLoco.SkyWars.utils.Game;

import java.util.Collection;
import java.util.Collections;

public class GameQueue {
    public static Game getJoinableGame() {
        Collection<? extends Game> games = SkyWars.isLobbyMode() ? ServerManager.getServers() : SkyWars.isMultiArenaMode() ? ArenaManager.getGames() : Collections.<Game>emptyList();
        for (Game game : games) {
            boolean open = game.getState() == ArenaState.WAITING || game.getState() == ArenaState.STARTING;
            if (open && game.getAlivePlayers() < game.getMaxPlayers()) {
                return game;
            }
        }
        return null;
    }
}
