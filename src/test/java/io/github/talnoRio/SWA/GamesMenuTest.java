/*
 * Drives the /games menu of multi-arena mode through the test server. Commands open the menu and
 * server.click sends clicks; the tests then read item types, durabilities, amounts, names and lore
 * by slot, along with the plugin's viewer sessions. Each test gets a fresh server in its own temp
 * folder, with Steve online. GAME_SLOTS, name and lore are shared with the other menu tests.
 */
package io.github.talnoRio.SWA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.player.SkyPlayer;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Multi-arena mode over the SkyWars stand-in's 25 arenas, in turn WAITING, STARTING, INGAME and ENDING. */
class GamesMenuTest {
    /**
     * The 21 game slots are columns 2 to 8 of rows 2 to 4 in a nine-wide menu, listed in fill
     * order, so the 22nd arena goes to slot 10 of page 2.
     */
    static final int[] GAME_SLOTS = {10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34};

    @TempDir
    Path dir;
    Server server;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        // A null config lets SkyWars write its default config with 25 arenas.
        server = TestServer.start(dir, null);
        steve = server.join("Steve");
    }

    private Inventory games(Player player) {
        server.dispatchCommand(player, "games");
        return player.getOpenInventory();
    }

    static String name(ItemStack item) {
        return ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    static List<String> lore(ItemStack item) {
        return item.getItemMeta().getLore().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    @Test
    void gamesOpensPageOneWithAnItemPerArenaAndTheConfiguredItems() {
        // Two players in arena1 make its stack size 2 and its lore 2/8.
        ArenaManager.getGame("arena1").addPlayer(SkyWars.getSkyPlayer(server.join("Alex")), ArenaJoinCause.COMMAND);
        ArenaManager.getGame("arena1").addPlayer(SkyWars.getSkyPlayer(server.join("Bo")), ArenaJoinCause.COMMAND);
        SkyWars.getSkyPlayer(steve).setCoins(40);
        Inventory menu = games(steve);

        assertEquals("Games - page 1", ChatColor.stripColor(menu.getName()));
        for (int i = 0; i < GAME_SLOTS.length; i++) {
            ItemStack item = menu.getItem(GAME_SLOTS[i]);
            assertEquals(Material.WOOL, item.getType());
            // Arena i+1 has state number i mod 4, so durability follows state: WAITING 5, STARTING
            // 4, INGAME 14 and ENDING 11. For example, slot 12 (i=2) is arena3, which is INGAME,
            // and shows 14.
            assertEquals(new short[] {5, 4, 14, 11}[i % 4], item.getDurability());
            assertEquals("arena" + (i + 1) + " #" + (i + 1), name(item));
            // The stack size is the arena's player count, but an empty arena still shows 1.
            assertEquals(i == 0 ? 2 : 1, item.getAmount());
        }
        // Only the WAITING arena's lore ends with a join line; the INGAME arena's lore has none.
        assertEquals(Arrays.asList("Players: 2/8", "Status: Waiting", "Click to join!"), lore(menu.getItem(10)));
        assertEquals(Arrays.asList("Players: 0/8", "Status: In game"), lore(menu.getItem(12)));
        assertEquals(Material.ARROW, menu.getItem(44).getType());
        assertEquals(2, menu.getItem(44).getAmount());
        assertNull(menu.getItem(36));
        assertEquals("Coins: 40", name(menu.getItem(38)));
        assertEquals("Close", name(menu.getItem(40)));
        assertEquals("Random game", name(menu.getItem(42)));
    }

    @Test
    void arrowsTurnThePages() {
        games(steve);
        assertTrue(server.click(steve, 44).isCancelled());
        Inventory page2 = steve.getOpenInventory();
        assertEquals("Games - page 2", ChatColor.stripColor(page2.getName()));
        assertEquals(Arrays.asList("arena22 #22", "arena23 #23", "arena24 #24", "arena25 #25"), Arrays.asList(name(page2.getItem(10)), name(page2.getItem(11)), name(page2.getItem(12)), name(page2.getItem(13))));
        assertNull(page2.getItem(14));
        assertNull(page2.getItem(44));
        // Page 2 has no next arrow, and its previous arrow's stack size is 1, the page it leads
        // back to.
        assertEquals(1, page2.getItem(36).getAmount());

        server.click(steve, 36);
        assertEquals("Games - page 1", ChatColor.stripColor(steve.getOpenInventory().getName()));
        // Turning pages keeps a single session for Steve and records the page he is on.
        assertEquals(1, Main.instance.getSessions().getViewers().size());
        assertEquals(1, Main.instance.getSessions().findViewer("Steve").getPage());
    }

    @Test
    void aClickOnAnArenaJoinsItOrTellsWhyNot() {
        games(steve);
        Player alex = server.join("Alex");
        games(alex);
        // Alex moves to page 2, so Steve's clicks show that each viewer's own page is used.
        server.click(alex, 44);
        // Slot 12 is arena3, which is INGAME, so Steve stays out and gets the Game-Ingame message;
        // slot 13 is arena4, which is ENDING, and gives the Game-Ending message.
        server.click(steve, 12);
        assertEquals(Main.instance.color(Main.instance.getConfig().getString("Game-Ingame")), steve.getMessages().get(steve.getMessages().size() - 1));
        server.click(steve, 13);
        assertEquals(Main.instance.color(Main.instance.getConfig().getString("Game-Ending")), steve.getMessages().get(steve.getMessages().size() - 1));
        assertFalse(SkyWars.getSkyPlayer(steve).isInArena());

        // arena1 is WAITING and arena2 is STARTING, and both can be joined; joining arena2 moves
        // Steve out of arena1.
        server.click(steve, 10);
        assertEquals("arena1", SkyWars.getSkyPlayer(steve).getArena().getName());
        server.click(steve, 11);
        assertEquals("arena2", SkyWars.getSkyPlayer(steve).getArena().getName());
    }

    @Test
    void theRandomItemJoinsAJoinableArena() {
        // arena1 is made INGAME first, so a random pick must skip it.
        ArenaManager.getGame("arena1").setState(ArenaState.INGAME);
        games(steve);
        server.click(steve, 42);
        Arena arena = SkyWars.getSkyPlayer(steve).getArena();
        assertTrue(arena.getState() == ArenaState.WAITING || arena.getState() == ArenaState.STARTING);
    }

    @Test
    void menuClicksAreCancelledOthersAreNotAndTheCloseItemCloses() {
        Inventory menu = games(steve);
        // An empty slot and the coin item still count as menu clicks and are cancelled.
        assertTrue(server.click(steve, 0).isCancelled());
        assertTrue(server.click(steve, 38).isCancelled());
        steve.getInventory().setItem(10, new ItemStack(Material.WOOL));
        // Slot 46 lies past the 45-slot menu; a wool item in Steve's own inventory must not make
        // that click join an arena.
        server.click(steve, 46);
        assertFalse(SkyWars.getSkyPlayer(steve).isInArena());
        InventoryClickEvent elsewhere = new InventoryClickEvent(steve, Bukkit.createInventory(null, 9, "Chest"), 0);
        server.getPluginManager().callEvent(elsewhere);
        assertFalse(elsewhere.isCancelled());
        Player alex = server.join("Alex");
        // Alex opens a chest with the menu's title but has no session, and his click is not
        // cancelled, so the title alone does not mark the menu.
        alex.openInventory(Bukkit.createInventory(null, 45, menu.getName()));
        assertFalse(server.click(alex, 0).isCancelled());

        // The close item at 40 closes the view and ends Steve's session.
        server.click(steve, 40);
        assertNull(steve.getOpenInventory());
        assertNull(Main.instance.getSessions().findViewer("Steve"));
    }

    @Test
    void gamesFromTheConsoleOpensNothing() {
        int before = server.getConsoleSender().getMessages().size();
        server.dispatchCommand(server.getConsoleSender(), "games");
        assertEquals(before, server.getConsoleSender().getMessages().size());
        assertTrue(Main.instance.getSessions().getViewers().isEmpty());
    }

    @Test
    void anArenaJoinOrLeaveRedrawsEveryOpenMenuAtItsPage() {
        Player alex = server.join("Alex");
        games(steve);
        games(alex);
        // Alex is kept on page 2 to check that a redraw keeps each viewer's page.
        server.click(alex, 44);
        Inventory alexPage2 = alex.getOpenInventory();
        SkyPlayer carl = SkyWars.getSkyPlayer(server.join("Carl"));

        ArenaManager.getGame("arena1").addPlayer(carl, ArenaJoinCause.COMMAND);
        assertEquals("Players: 1/8", lore(steve.getOpenInventory().getItem(10)).get(0));
        // A join opens a new inventory for Alex instead of changing the old one.
        assertNotSame(alexPage2, alex.getOpenInventory());
        assertEquals("Games - page 2", ChatColor.stripColor(alex.getOpenInventory().getName()));

        carl.getArena().removePlayer(carl);
        assertEquals("Players: 0/8", lore(steve.getOpenInventory().getItem(10)).get(0));
        // Redraws replace views without adding sessions, so there is still one each for Steve and
        // Alex.
        assertEquals(2, Main.instance.getSessions().getViewers().size());
    }

    @Test
    void pageCountRoundsUpAtTwentyOneGamesAPage() {
        List<Arena> arenas = Main.instance.getArenas();
        // getArenas is the live list, so trimming it changes the page count. 22 arenas give 2
        // pages, 21 give 1 and none give 0, as with rounding n/21 up.
        arenas.subList(22, arenas.size()).clear();
        assertEquals(2, Main.instance.getSessions().getPageCount());
        arenas.remove(21);
        assertEquals(1, Main.instance.getSessions().getPageCount());
        arenas.clear();
        assertEquals(0, Main.instance.getSessions().getPageCount());
    }
}
