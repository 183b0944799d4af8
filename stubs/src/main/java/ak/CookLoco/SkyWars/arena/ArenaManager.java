// Stand-in for SkyWars' ArenaManager: the arenas of multi-arena mode, by name, in the order of the config.
package ak.CookLoco.SkyWars.arena;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArenaManager {
    private static final Map<String, Arena> games = new LinkedHashMap<>();

    public static Collection<Arena> getGames() {
        return games.values();
    }

    public static Arena getGame(String name) {
        return games.get(name);
    }

    public static void load(Map<String, Map<String, Object>> arenas) {
        games.clear();
        for (Map.Entry<String, Map<String, Object>> entry : arenas.entrySet()) {
            Map<String, Object> arena = entry.getValue();
            games.put(entry.getKey(), new Arena(entry.getKey(), (Integer) arena.get("max-players"), ArenaState.valueOf((String) arena.get("state"))));
        }
    }
}
