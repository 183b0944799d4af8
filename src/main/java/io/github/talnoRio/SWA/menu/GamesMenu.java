/*
 * Shows a paged chest menu of the plugin's servers, with one item per game whose icon, stack size
 * and text depend on its state, and turns clicks in it into page changes, joins or server
 * transfers. openMenu fills a page, records which server sits in each game slot in the static
 * arenaBySlot map, and registers the player as a PageViewer in the plugin's sessions.
 * onInventoryClick reads that viewer and that map back to resolve a click. Closing any inventory
 * drops the viewer, and every arena join or leave re-renders the menu for all current viewers so
 * the counts stay current.
 */
package io.github.talnoRio.SWA.menu;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.api.SkyWarsAPI;
import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.arena.GameQueue;
import ak.CookLoco.SkyWars.events.ArenaJoinEvent;
import ak.CookLoco.SkyWars.events.ArenaLeaveEvent;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.server.Server;
import ak.CookLoco.SkyWars.utils.BungeeUtils;
import ak.CookLoco.SkyWars.utils.Game;

import io.github.talnoRio.SWA.Main;
import io.github.talnoRio.SWA.menu2.PageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GamesMenu implements Listener {
	
	/**
	 * Taken from the static instance when the listener is built; the event handlers use this
	 * field, while openMenu uses its own parameter.
	 */
	private Main plugin = Main.instance;
	
    /**
     * Maps a page to its chest slots' server names. It is static and shared by all players, so
     * the most recent render of a page decides what its slots mean.
     */
    public static HashMap<Integer, HashMap<Integer, String>> arenaBySlot = new HashMap<Integer, HashMap<Integer, String>>();
	
	/**
	 * Builds and opens one page, then registers the viewer. Pages start at 1: page 1 lists games
	 * 0–20 and page 2 lists games 21–41. The configured size must be a chest size that reaches
	 * slot 34 and every configured button slot.
	 */
	public void openMenu(final Player p, final Main plugin, final int page) {
        final Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("GAMES-MENU.SLOTS"), plugin.color(plugin.getConfig().getString("GAMES-MENU.TITLE").replaceAll("%page%", page+"")));
        // The page count comes from the sessions, not from games.size(), so the next button
        // follows that count.
        final int totalsPages = plugin.getSessions().getPageCount();
        final List<Server> games = plugin.getServers();
		// Game slots begin at 10, the second column of the second row, just inside the border.
		int slot = 10;
		final HashMap<Integer, String> pageArenas = new HashMap<Integer, String>();
		// Registered before filling and replacing any earlier map for this page, so clicks from
		// every viewer of this page now resolve against this render.
		arenaBySlot.put(page, pageArenas);
        // Each earlier page holds 21 games, three rows of seven, so page 3 starts at index 42.
        for (int i = 21*(page-1); i < games.size(); i++) {
			pageArenas.put(slot, games.get(i).getName());
            int players = games.get(i).getAlivePlayers();
            // The stack amount mirrors the alive-player count, and an empty game still gets a
            // stack of one.
            if (players == 0) ++players;
	        // Swaps the state name for its configured coloured label, which fills the %status%
	        // placeholder.
	        final String status = games.get(i).getState().name().replaceAll("WAITING", plugin.color(plugin.getConfig().getString("GAMESTATE.WAITING"))).replaceAll("STARTING", plugin.color(plugin.getConfig().getString("GAMESTATE.STARTING"))).replaceAll("INGAME", plugin.color(plugin.getConfig().getString("GAMESTATE.INGAME"))).replaceAll("ENDING", plugin.color(plugin.getConfig().getString("GAMESTATE.ENDING")));
            // Stays a barrier only when the state matches none of the four names below. The meta
            // taken from it next is later copied onto whichever stack replaces it.
            ItemStack item = new ItemStack(Material.BARRIER);
            final String WAITING = plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.ID");
            final String STARTING = plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.ID");
            final String INGAME = plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.ID");
            final String ENDING = plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.ID");
            
            final String statusgame = games.get(i).getState().name();
            // One-based position across all pages, so the first game on page 2 shows 22.
            final int idmap = i+1;
            ItemMeta meta = item.getItemMeta();
	        final List<String> lore = new ArrayList<String>();
            if (statusgame.equalsIgnoreCase("WAITING")) {
            	final String[] waitingParts = WAITING.split(":");
                // The ID setting must read id:data with two integers, so 35:5 gives item id 35 and
                // data value 5. A value without a colon fails with an index error on the second
                // part.
                item = new ItemStack(Integer.parseInt(waitingParts[0]), players, (short)(Integer.parseInt(waitingParts[1])));
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName())));
                for (final String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.WAITING.LORE")) {
                    // In the lore, colour codes are translated before placeholders are filled, so
                    // codes inside substituted names stay as typed, unlike in the display name.
                    lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName()));
                }
                meta.setLore(lore);
            } else if (statusgame.equalsIgnoreCase("STARTING")) {
                final String[] startingParts = STARTING.split(":");
                item = new ItemStack(Integer.parseInt(startingParts[0]), players, (short)(Integer.parseInt(startingParts[1])));
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName())));
                for (final String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.STARTING.LORE")) {
                    lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName()));
                }
                meta.setLore(lore);
            } else if (statusgame.equalsIgnoreCase("INGAME")) {
                final String[] ingameParts = INGAME.split(":");
                item = new ItemStack(Integer.parseInt(ingameParts[0]), players, (short)(Integer.parseInt(ingameParts[1])));
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName())));
                for (final String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.INGAME.LORE")) {
                    lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName()));
                }
                meta.setLore(lore);
            } else if (statusgame.equalsIgnoreCase("ENDING")) {
                final String[] endingParts = ENDING.split(":");
                item = new ItemStack(Integer.parseInt(endingParts[0]), players, (short)(Integer.parseInt(endingParts[1])));
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName())));
                for (final String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.ENDING.LORE")) {
                    lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers()+"").replaceAll("%max-players%", games.get(i).getMaxPlayers()+"").replaceAll("%status%", status).replaceAll("%number-map%", idmap+"").replaceAll("%map-name%", games.get(i).getName()).replaceAll("%arena-displayname%",games.get(i).getDisplayName()));
                }
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
            inv.setItem(slot, item);
            // Skip the border columns of the chest grid
            if (++slot == 17) {
                // Reaching 17 jumps to 19, so the eighth game of a page lands on 19, not on the
                // border.
                slot = 19;
            }
            else if (slot == 26) {
                // Reaching 26 jumps to 28, the first inner slot of the fourth row.
                slot = 28;
            }
            else if (slot == 35) {
                // Reaching 35 ends the page after 21 games, matching the 21-per-page start index
                // above.
                break;
            }
        }
        // The button's stack amount shows the target page, for example 3 when viewing page 2.
        if (totalsPages > page) {
            final ItemStack item = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.ID"), page+1);
            final ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.DISPLAYNAME")));
            item.setItemMeta(meta);
            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.SLOT")), item);
        }
        if (page > 1) {
            // Shown only after page 1. Its stack amount is the page it leads back to.
            final ItemStack item = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.ID"), page-1);
            final ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.DISPLAYNAME")));
            item.setItemMeta(meta);
            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.SLOT")), item);
        }
        // The close, coins and random items are drawn on every page. Their slots are read as
        // strings and parsed with Integer.valueOf, so a non-numeric slot throws
        // NumberFormatException.
        ItemStack item2 = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.CLOSE.ID"), 1);
        if (item2 == null) {
        	Bukkit.getConsoleSender().sendMessage("Error el item es nulo.");
        	return;
        }
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.DISPLAYNAME")));
        item2.setItemMeta(meta2);
        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.SLOT")), item2);
        item2 = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.COINS.ID"), 1);
        meta2 = item2.getItemMeta();
        // The coin count is read at render time and changes only when the menu is opened again.
        meta2.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.DISPLAYNAME").replaceAll("%coins%", SkyWars.getSkyPlayer(p).getCoins()+"")));
        item2.setItemMeta(meta2);
        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.SLOT")), item2);
        item2 = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.RANDOM.ID"), 1);
        meta2 = item2.getItemMeta();
        meta2.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.DISPLAYNAME").replaceAll("%coins%", SkyWars.getSkyPlayer(p).getCoins()+"")));
        item2.setItemMeta(meta2);
        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.SLOT")), item2);
        // The inventory is opened before the viewer is added. Opening over an open menu fires a
        // close event whose handler removes the player's viewer, so adding afterwards keeps the
        // new page's viewer.
        p.openInventory(inv);
        plugin.getSessions().addViewer(new PageViewer(p, page));
	}
	
	/**
	 * Handles clicks only for players with a viewer and only in an inventory whose stripped title
	 * equals the title rebuilt for that viewer's page.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (plugin.getSessions().findViewer(event.getWhoClicked().getName()) == null) {
			return;
		}
		// The expected title is rebuilt from the same setting and page number that openMenu used,
		// so it matches only that player's current page.
		final String nombre = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GAMES-MENU.TITLE").replaceAll("%page%", plugin.getSessions().findViewer(event.getWhoClicked().getName()).getPage()+""));
		final String nombreSinColor = ChatColor.stripColor(nombre);
		if(nombre == null) {
			return;
		}
		if(ChatColor.stripColor(event.getInventory().getName()).equals(nombreSinColor)) {
			if(event.getCurrentItem() == null || event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR){
				event.setCancelled(true);
				return;
			}
			final Player jugador = (Player) event.getWhoClicked();
			// Every click in this view is cancelled, including clicks in the player's own
			// inventory, so no item can be taken or moved.
			event.setCancelled(true);
			final PageViewer viewer = plugin.getSessions().findViewer(jugador.getName());
			if (viewer != null) {
                final int paginaActual = viewer.getPage();
                // Raw slots number the chest first, so clicks in the player's own inventory get
                // numbers at or past the chest size.
                final int slot = event.getRawSlot();
                // Both the slot and the item type must match, so the slot acts as a button only
                // while the button item is drawn there.
                if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.SLOT")
                        && event.getCurrentItem().getType().equals(new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.ID")).getType())) {
                    final int newPage = paginaActual + 1;
                    // The new page's render replaces the viewer. The close event removes the old
                    // one and openMenu registers the new one.
                    openMenu(jugador, plugin, newPage);
                }
                else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.SLOT")
                        && event.getCurrentItem().getType().equals(new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.ID")).getType())) {
                    final int newPage = paginaActual - 1;
                    openMenu(jugador, plugin, newPage);
                }
                else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.CLOSE.SLOT")) {
                    // Closing fires the close handler, which ends the player's session.
                    jugador.closeInventory();
                }
                else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.RANDOM.SLOT")) {
                	if (SkyWars.isMultiArenaMode()) {
                		// Multi-arena mode joins whatever game the queue offers, with the command
                		// join cause.
                		Arena arena = (Arena) GameQueue.getJoinableGame();
                		arena.addPlayer(SkyWars.getSkyPlayer(jugador), ArenaJoinCause.COMMAND);
                	} else if (SkyWars.isLobbyMode()) {
                		Game game = GameQueue.getJoinableGame();
                		// Lobby mode sends the player to the server named after the offered game.
                		BungeeUtils.teleToServer(jugador, "", game.getName());
                	}
                } else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.COINS.SLOT")) {
                	// The coins item is display-only.
                	return;
                } else {
    				// The clicked slot is resolved through the shared slot map of the viewer's page.
    				// Slots that hold no game, the player's own inventory among them, are ignored.
    				final String arena = arenaBySlot.get(paginaActual).get(slot);
    				// The viewer's page map always exists because openMenu stores it before
    				// registering the viewer. Empty game slots and outside slots yield null and
    				// are ignored.
    				if (arena == null) return;
                	if (SkyWars.isMultiArenaMode()) {
                	    final Arena game = ArenaManager.getGame(arena);
                	    // Only WAITING and STARTING games accept joins. INGAME and ENDING games
                	    // send the configured message, and any other state does nothing.
                	    if (game.getState().toString().equalsIgnoreCase("WAITING") || game.getState().toString().equalsIgnoreCase("STARTING")) {
                	    	// The game is looked up again by its name before the player is added.
                	    	ArenaManager.getGame(game.getName()).addPlayer(SkyWarsAPI.getSkyPlayer(jugador), ArenaJoinCause.COMMAND);
                	    } else if (game.getState().toString().equalsIgnoreCase("INGAME")) {
                	    	jugador.sendMessage(plugin.color(plugin.getConfig().getString("Game-Ingame")));
                	    } else if (game.getState().toString().equalsIgnoreCase("ENDING")) {
                	    	jugador.sendMessage(plugin.color(plugin.getConfig().getString("Game-Ending")));
                	    }
                	} else if (SkyWars.isLobbyMode()) {
                		// In lobby mode, the stored server name is the transfer target, whatever
                		// its state.
                		BungeeUtils.teleToServer(jugador, "", arena);
                	}
                }
            }
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// Runs on every inventory close, not only this menu's, so closing any inventory ends the
		// menu session.
		final Player player = (Player) event.getPlayer();
		plugin.getSessions().removeViewer(player.getName());
	}
	
	@EventHandler
	public void onArenaJoin(ArenaJoinEvent event) {
        // Iterates over a copy because each openMenu call removes a viewer through the close event
        // and adds a new one, which would otherwise change the list during the loop.
        for (final PageViewer viewer : new ArrayList<>(plugin.getSessions().getViewers())) {
            openMenu(viewer.getPlayer(), plugin, viewer.getPage());
        }
	}
	
	@EventHandler
	public void onArenaLeave(ArenaLeaveEvent event) {
        // Same refresh as for joins, so player counts and states update when someone leaves.
        for (final PageViewer viewer : new ArrayList<>(plugin.getSessions().getViewers())) {
            openMenu(viewer.getPlayer(), plugin, viewer.getPage());
        }
	}
	

}
