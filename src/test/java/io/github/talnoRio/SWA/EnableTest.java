/*
 * Checks what enabling SWA sets up in each SkyWars mode. In multi-arena mode it copies the arenas
 * and registers GamesGUI, and in lobby mode it copies the servers and registers GamesMenu; the
 * other list stays null in each. It writes a default config only when none exists. The tests also
 * check the /games executor, the swa placeholder expansion, the version line on the console and
 * the bStats config file.
 */
package io.github.talnoRio.SWA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ak.CookLoco.SkyWars.utils.Game;

import io.github.talnoRio.SWA.command.GamesCommand;
import io.github.talnoRio.SWA.menu.GamesGUI;
import io.github.talnoRio.SWA.menu.GamesMenu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {

    /**
     * Maps games to their names, so that order as well as content is compared.
     */
    private static List<String> names(List<? extends Game> games) {
        return games.stream().map(Game::getName).collect(Collectors.toList());
    }

    @Test
    void multiArenaEnableCopiesArenasAndRegistersMenuCommandConfigPlaceholdersAndMetrics(@TempDir Path dir) throws Exception {
        Server server = TestServer.start(dir, "mode: multi-arena\narenas:\n  a: {max-players: 8, state: WAITING}\n"
                + "  b: {max-players: 8, state: INGAME}\n  c: {max-players: 4, state: ENDING}\n");

        // The arenas keep the order of the SkyWars config: a, then b, then c.
        assertEquals(Arrays.asList("a", "b", "c"), names(Main.instance.getArenas()));
        assertNull(Main.instance.getServers());
        // Exactly one listener is registered, and it is GamesGUI, not GamesMenu.
        assertEquals(Collections.singletonList(GamesGUI.class), server.getPluginManager().getRegisteredListeners().stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(server.getPluginCommand("games").getExecutor() instanceof GamesCommand);
        // The written default config has 45 menu slots, five rows of nine.
        assertEquals(45, YamlConfiguration.loadConfiguration(dir.resolve("plugins/SWA/config.yml").toFile()).getInt("GAMES-MENU.SLOTS"));
        // No one is in an arena, so the count is 0.
        assertEquals("0", PlaceholderAPI.setPlaceholders(server.join("Steve"), "%swa_players_ingame%"));
        assertTrue(server.getConsoleSender().getMessages().stream().anyMatch(line -> line.contains("(version: 1.0)")));
        assertTrue(Files.isRegularFile(dir.resolve("plugins/bStats/config.yml")));
    }

    @Test
    void lobbyEnableCopiesServersAndLeavesAnExistingConfigAsItIs(@TempDir Path dir) throws Exception {
        Path config = dir.resolve("plugins/SWA/config.yml");
        // The config is written before start, so enabling must keep it byte for byte and read 54
        // from it.
        TestServer.write(config, "GAMES-MENU:\n  SLOTS: 54\n");
        Server server = TestServer.start(dir, TestServer.LOBBY);

        assertEquals(Arrays.asList("sw-1", "sw-2"), names(Main.instance.getServers()));
        assertNull(Main.instance.getArenas());
        assertEquals(Collections.singletonList(GamesMenu.class), server.getPluginManager().getRegisteredListeners().stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals("GAMES-MENU:\n  SLOTS: 54\n", new String(Files.readAllBytes(config), "UTF-8"));
        assertEquals(54, Main.instance.getConfig().getInt("GAMES-MENU.SLOTS"));
    }
}
