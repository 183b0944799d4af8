package io.github.talnoRio.SWA;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/**
 * Starts the stand-in server in a folder with the given SkyWars config (the stand-in's own 25 arenas when null) and
 * loads SWA from the class path, as the server loads a plugin jar.
 */
final class TestServer {
    static final String LOBBY = "mode: lobby\nservers:\n"
            + "  sw-1: {display-name: '&aSkyWars 1', alive-players: 3, max-players: 12, state: WAITING}\n"
            + "  sw-2: {display-name: '&cSkyWars 2', alive-players: 12, max-players: 12, state: INGAME}\n";

    static Server start(Path folder, String skyWarsConfig) throws Exception {
        if (skyWarsConfig != null) {
            write(folder.resolve("plugins/SkyWars/config.yml"), skyWarsConfig);
        }
        Server server = Server.start(folder.toFile());
        server.loadPlugin(Main.class.getClassLoader());
        return server;
    }

    static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}
