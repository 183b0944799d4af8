/*
 * Checks that buildMenu prepares every page of the games menu for one player before anything is
 * opened, reading the result from the helper's page map. SkyWars' default config has 25 arenas, so
 * there are two pages, and each page carries the player's coins.
 */
package io.github.talnoRio.SWA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import ak.CookLoco.SkyWars.SkyWars;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildMenuTest {

    /**
     * Counts the filled game slots of a page; a full page holds 21.
     */
    private static long arenaItems(Inventory page) {
        return Arrays.stream(GamesMenuTest.GAME_SLOTS).filter(slot -> page.getItem(slot) != null).count();
    }

    @Test
    void buildMenuPrebuildsEveryArenaPageWithThePlayersCoins(@TempDir Path dir) throws Exception {
        Player steve = TestServer.start(dir, null).join("Steve");
        SkyWars.getSkyPlayer(steve).setCoins(75);
        Main.instance.getHelper().buildMenu(steve);
        Map<Integer, Inventory> pages = Main.instance.getHelper().getInventories();

        // 25 arenas at 21 a page make pages 1 and 2, with 21 items and then the last 4.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), pages.keySet());
        assertEquals(21, arenaItems(pages.get(1)));
        assertEquals("arena21 #21", GamesMenuTest.name(pages.get(1).getItem(34)));
        // The next arrow's stack size is the page it leads to, here 2; page 1 has no previous
        // arrow at 36.
        assertEquals(2, pages.get(1).getItem(44).getAmount());
        assertNull(pages.get(1).getItem(36));
        assertEquals(4, arenaItems(pages.get(2)));
        // Slot 13 is the fourth game slot, so on page 2 it holds arena 25.
        assertEquals("arena25 #25", GamesMenuTest.name(pages.get(2).getItem(13)));
        assertNotNull(pages.get(2).getItem(36));
        assertNull(pages.get(2).getItem(44));
        assertEquals("Coins: 75", GamesMenuTest.name(pages.get(1).getItem(38)));
        assertEquals("Coins: 75", GamesMenuTest.name(pages.get(2).getItem(38)));
    }
}
