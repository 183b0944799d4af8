/*
 * Drives /games in lobby mode, where the menu items are the game servers from TestServer.LOBBY and
 * a click sends the player to one. BungeeUtils reports each send as a console line, which lastLine
 * reads.
 */
package io.github.talnoRio.SWA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.player.SkyPlayer;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyMenuTest {

    private static String lastLine(Server server) {
        List<String> messages = server.getConsoleSender().getMessages();
        return messages.get(messages.size() - 1);
    }

    @Test
    void theLobbyMenuListsTheServersAndSendsThePlayerToOne(@TempDir Path dir) throws Exception {
        // The config is written before start, so this WAITING display name with two placeholders
        // is used instead of the default.
        TestServer.write(dir.resolve("plugins/SWA/config.yml"), "GAMES-MENU:\n  ITEMS:\n    WAITING:\n      DISPLAYNAME: '%arena-displayname% (%map-name%)'\n");
        Server server = TestServer.start(dir, TestServer.LOBBY);
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "games");
        Inventory menu = steve.getOpenInventory();

        ItemStack waiting = menu.getItem(10);
        // sw-1 is WAITING with 3 alive players, so it shows durability 5 and stack size 3.
        assertEquals(5, waiting.getDurability());
        assertEquals(3, waiting.getAmount());
        // %arena-displayname% becomes the display name '&aSkyWars 1' without its colour code, and
        // %map-name% becomes the server name sw-1.
        assertEquals("SkyWars 1 (sw-1)", GamesMenuTest.name(waiting));
        // sw-2 is full and INGAME, so it shows durability 14.
        assertEquals("Players: 12/12", GamesMenuTest.lore(menu.getItem(11)).get(0));
        assertEquals(14, menu.getItem(11).getDurability());
        // Two servers fill one page, so slot 12 is empty and there is no next arrow.
        assertNull(menu.getItem(12));
        assertNull(menu.getItem(44));

        // Unlike an INGAME arena, the INGAME server sw-2 is still sent to on click.
        server.click(steve, 11);
        assertEquals("Proxy: Steve is sent to server sw-2", lastLine(server));
        // The random item picks sw-1, the only WAITING or STARTING server with room (3 of 12).
        server.click(steve, 42);
        assertEquals("Proxy: Steve is sent to server sw-1", lastLine(server));
    }

    @Test
    void aClickSendsThePlayerToTheServerOfTheirOwnPageAndNotOfTheirOwnInventory(@TempDir Path dir) throws Exception {
        StringBuilder config = new StringBuilder(TestServer.LOBBY);
        // Adds sw-3 to sw-22, making 22 servers, so page 2 holds only sw-22 at slot 10.
        for (int i = 3; i <= 22; i++) {
            config.append("  sw-").append(i).append(": {display-name: '', alive-players: 0, max-players: 12, state: WAITING}\n");
        }
        Server server = TestServer.start(dir, config.toString());
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        server.dispatchCommand(steve, "games");
        server.dispatchCommand(alex, "games");
        server.click(alex, 44);

        server.click(steve, 10);
        assertEquals("Proxy: Steve is sent to server sw-1", lastLine(server));
        // The same slot 10 sends Alex, who is on page 2, to sw-22.
        server.click(alex, 10);
        assertEquals("Proxy: Alex is sent to server sw-22", lastLine(server));
        steve.getInventory().setItem(10, new ItemStack(Material.WOOL));
        server.click(steve, 46);
        // The click at 46 with wool in Steve's own inventory sends no one, so the last line is
        // still Alex's.
        assertEquals("Proxy: Alex is sent to server sw-22", lastLine(server));
    }

    @Test
    void anArenaJoinOrLeaveRedrawsEveryOpenLobbyMenu(@TempDir Path dir) throws Exception {
        // This is lobby mode with one arena, so arena joins and leaves still fire while the lobby
        // menus are open.
        Server server = TestServer.start(dir, TestServer.LOBBY + "arenas:\n  a: {max-players: 8, state: WAITING}\n");
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        server.dispatchCommand(steve, "games");
        server.dispatchCommand(alex, "games");
        SkyPlayer carl = SkyWars.getSkyPlayer(server.join("Carl"));

        Inventory steveMenu = steve.getOpenInventory();
        Inventory alexMenu = alex.getOpenInventory();
        ArenaManager.getGame("a").addPlayer(carl, ArenaJoinCause.COMMAND);
        // A join replaces both open menus with new inventories, and the leave below does so again.
        assertNotSame(steveMenu, steve.getOpenInventory());
        assertNotSame(alexMenu, alex.getOpenInventory());

        steveMenu = steve.getOpenInventory();
        alexMenu = alex.getOpenInventory();
        carl.getArena().removePlayer(carl);
        assertNotSame(steveMenu, steve.getOpenInventory());
        assertNotSame(alexMenu, alex.getOpenInventory());
        // Redraws add no sessions.
        assertEquals(2, Main.instance.getSessions().getViewers().size());
    }
}
