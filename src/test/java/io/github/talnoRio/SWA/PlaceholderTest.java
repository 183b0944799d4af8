/*
 * Checks the swa placeholder expansion: players_ingame, gamestate and kit, for a player in
 * multi-arena mode, lobby mode and neither mode.
 */
package io.github.talnoRio.SWA;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.kit.Kit;

import java.nio.file.Path;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaceholderTest {

    @Test
    void theSwaExpansionAnswersForAPlayerInAnArenaWithAKit(@TempDir Path dir) throws Exception {
        Server server = TestServer.start(dir, null);
        Player steve = server.join("Steve");
        ArenaManager.getGame("arena2").addPlayer(SkyWars.getSkyPlayer(steve), ArenaJoinCause.COMMAND);
        // Steve is in arena2, which is STARTING, and Alex is in arena5. players_ingame therefore
        // counts 2 across arenas, and gamestate gives the coloured text for STARTING.
        ArenaManager.getGame("arena5").addPlayer(SkyWars.getSkyPlayer(server.join("Alex")), ArenaJoinCause.COMMAND);
        SkyWars.getSkyPlayer(steve).setKit(new Kit("Archer"));

        assertEquals("2 \u00A7eStarting Archer", PlaceholderAPI.setPlaceholders(steve, "%swa_players_ingame% %swa_gamestate% %swa_kit%"));
    }

    @Test
    void placeholdersInEachModeStateAndWithoutArenaKitOrPlayer(@TempDir Path dir) throws Exception {
        Server server = TestServer.start(dir, null);
        Player steve = server.join("Steve");
        // Without an arena or a kit, gamestate and kit give empty text, while an unknown parameter
        // stays as written; this shows that KIT in capitals is still recognized.
        assertEquals("[][]%swa_unknown%", PlaceholderAPI.setPlaceholders(steve, "[%swa_gamestate%][%swa_KIT%]%swa_unknown%"));
        // A null player gives empty text.
        assertEquals("", PlaceholderAPI.setPlaceholders(null, "%swa_players_ingame%"));
        Arena arena = ArenaManager.getGame("arena1");
        arena.addPlayer(SkyWars.getSkyPlayer(steve), ArenaJoinCause.COMMAND);
        for (ArenaState state : ArenaState.values()) {
            arena.setState(state);
            // Each state is looked up under GAMESTATE.<state> in SWA's config and then coloured.
            assertEquals(Main.instance.color(Main.instance.getConfig().getString("GAMESTATE." + state)), PlaceholderAPI.setPlaceholders(steve, "%swa_gamestate%"));
        }

        // Restarting in the same folder rewrites the SkyWars config; in lobby mode the count is
        // the servers' alive players, 3 + 12 = 15.
        server = TestServer.start(dir, TestServer.LOBBY);
        assertEquals("15", PlaceholderAPI.setPlaceholders(server.join("Steve"), "%swa_players_ingame%"));
        server = TestServer.start(dir, "mode: none\n");
        // With neither mode, the count is -1.
        assertEquals("-1", PlaceholderAPI.setPlaceholders(server.join("Steve"), "%swa_players_ingame%"));
    }
}
