// Stand-in for SkyWars' ServerManager: the game servers of lobby mode, in the order of the config.
package ak.CookLoco.SkyWars.server;

import ak.CookLoco.SkyWars.arena.ArenaState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * load clears and refills the list in map order; getServers returns the live list.
 */
public class ServerManager {
    private static final List<Server> servers = new ArrayList<>();

    public static List<Server> getServers() {
        return servers;
    }

    public static void load(Map<String, Map<String, Object>> config) {
        servers.clear();
        for (Map.Entry<String, Map<String, Object>> entry : config.entrySet()) {
            Map<String, Object> server = entry.getValue();
            servers.add(new Server(entry.getKey(), (String) server.get("display-name"), (Integer) server.get("alive-players"), (Integer) server.get("max-players"), ArenaState.valueOf((String) server.get("state"))));
        }
    }
}
