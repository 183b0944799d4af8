// Stand-in for the SkyWars plugin's main class: its mode (lobby, multi-arena or neither), its players, and the
// arenas and servers read from plugins/SkyWars/config.yml; when that file is missing it writes a small one.
package ak.CookLoco.SkyWars;

import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.player.SkyPlayer;
import ak.CookLoco.SkyWars.server.ServerManager;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class SkyWars {
    private static String mode;
    private static final Map<String, SkyPlayer> skyPlayers = new HashMap<>();

    public static boolean isLobbyMode() {
        return "lobby".equals(mode);
    }

    public static boolean isMultiArenaMode() {
        return "multi-arena".equals(mode);
    }

    public static SkyPlayer getSkyPlayer(Player player) {
        return skyPlayers.computeIfAbsent(player.getName(), name -> new SkyPlayer(player));
    }

    @SuppressWarnings("unchecked")
    public static void load(File folder) throws IOException {
        File file = new File(folder, "config.yml");
        if (!file.exists()) {
            // 25 arenas, two menu pages, in turn WAITING, STARTING, INGAME and ENDING; and two servers for lobby mode.
            StringBuilder yaml = new StringBuilder("# mode: lobby, multi-arena or none\nmode: multi-arena\narenas:\n");
            for (int i = 1; i <= 25; i++) {
                yaml.append("  arena").append(i).append(": {max-players: 8, state: ").append(ArenaState.values()[(i - 1) % 4]).append("}\n");
            }
            yaml.append("servers:\n  sw-1: {display-name: '&aSkyWars 1', alive-players: 3, max-players: 12, state: WAITING}\n")
                .append("  sw-2: {display-name: '&cSkyWars 2', alive-players: 12, max-players: 12, state: INGAME}\n");
            folder.mkdirs();
            Files.write(file.toPath(), yaml.toString().getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> config;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            config = new Yaml().load(reader);
        }
        mode = String.valueOf(config.get("mode"));
        skyPlayers.clear();
        ArenaManager.load((Map<String, Map<String, Object>>) config.getOrDefault("arenas", new HashMap<>()));
        ServerManager.load((Map<String, Map<String, Object>>) config.getOrDefault("servers", new HashMap<>()));
    }
}
