/*
 * Builds and runs the paged arena-selection inventory used in multi-arena mode. open lays out up
 * to 21 arenas per page from the plugin's arena list and styles each one by its game state from
 * config. It adds navigation, close, coins and random-join items, records which arena sits in
 * which slot in the static slotArenas map, and registers the player as a viewer of that page. The
 * click handler matches the viewer's page against the inventory title, then pages, closes, joins a
 * random game, or joins the clicked arena found through slotArenas. Arena join and leave events
 * reopen the menu for every viewer so counts stay current, and closing any inventory drops the
 * player's viewer entry.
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

	public  class GamesGUI implements Listener {
	    /**
	     * Captured from the static instance when this listener is constructed, so Main.onEnable
	     * must have set it first; open itself uses the plugin passed as its argument.
	     */
	    private Main plugin = Main.instance;
	    /**
	     * Maps a page to its inventory slots' arena names. It is static, so every instance and
	     * every viewer shares it; each open of a page replaces that page's slots.
	     */
	    public static HashMap<Integer, HashMap<Integer, String>> slotArenas = new HashMap<>();

	    /**
	     * Rebuilds the page from scratch on each call. Size and title come from config, with
	     * %page% replaced by the page number; Bukkit requires the size to be a multiple of 9.
	     */
	    public void open(Player p, Main plugin,int page) {
	        Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("GAMES-MENU.SLOTS"), plugin.color(plugin.getConfig().getString("GAMES-MENU.TITLE").replaceAll("%page%", page + "")));
	        
	        // Whether a next-page button appears depends only on this count from the viewer
	        // registry, not on the size of the arena list.
	        int totalsPages = plugin.getSessions().getPageCount();

	        // The list filled at enable; in lobby mode it is null, so this menu is only used in
	        // multi-arena mode.
	        List<Arena> games = plugin.getArenas();
	        int slot = 10;
	        HashMap<Integer, String> pageArenas = new HashMap<>();
	        // The new map is stored before it is filled, replacing the earlier map for this page
	        // that all viewers share.
	        slotArenas.put(page, pageArenas);

	        // Each page holds 21 arenas, so page 1 starts at index 0 and page 3 at index 42; the
	        // loop stops at the end of the list or when the page's slots run out.
	        for (int i = 21 * (page-1); i<games.size(); i++) {
	            pageArenas.put(slot, games.get(i).getName());

	            int players = games.get(i).getAlivePlayers();
	            
	            // Keeps the stack amount at one or more for an empty arena, while the name and
	            // lore still report the real player count.
	            if(players == 0)
	            	players++;

	            // Turns the state name into its configured coloured label, so WAITING becomes the
	            // GAMESTATE.WAITING text; a state outside these four keeps its raw name.
	            String status = games.get(i).getState().name().replaceAll("WAITING", plugin.color(plugin.getConfig().getString("GAMESTATE.WAITING")))
	                    .replaceAll("STARTING", plugin.color(plugin.getConfig().getString("GAMESTATE.STARTING")))
	                    .replaceAll("INGAME", plugin.color(plugin.getConfig().getString("GAMESTATE.INGAME")))
	                    .replaceAll("ENDING", plugin.color(plugin.getConfig().getString("GAMESTATE.ENDING")));

	            // The barrier is what stays in the slot when the state matches none of the four
	            // branches. Its meta is the one filled below and then applied to whichever stack
	            // ends up in item.
	            ItemStack item = new ItemStack(Material.BARRIER);
	            // Each ID setting holds a type id and a data value written as "id:data". Both
	            // parts must be integers or parseInt throws, and a value without a colon has no
	            // second part to read.
	            String WAITING = plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.ID");
	            String STARTING = plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.ID");
	            String INGAME = plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.ID");
	            String ENDING = plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.ID");

	            String statusgame = games.get(i).getState().name();

	            // A one-based position in the whole list, not in the page: index 21, the first
	            // arena on page 2, is shown as map 22.
	            int idmap = i + 1;

	            ItemMeta meta = item.getItemMeta();


	            if(statusgame.equalsIgnoreCase("WAITING")){
	                String[] waitingParts = WAITING.split(":");
	                // Replaces the stack with the configured id and data value, using the amount
	                // worked out above; the four branches differ only in which config section they
	                // read.
	                item = new ItemStack(Integer.parseInt(waitingParts[0]), players, (short)Integer.parseInt(waitingParts[1]));
	                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.DISPLAYNAME").replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName())));

	                List<String> lore = new ArrayList<>();

	                // Each lore line is coloured before its placeholders are filled, so colour
	                // codes inside an arena name are translated in the display name but not in the
	                // lore.
	                for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.WAITING.LORE")) {
	                    lore.add(plugin.color(lorelist).replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName()));
	                }

	                meta.setLore(lore);
	            }else if(statusgame.equalsIgnoreCase("STARTING")){
	                String[] startingParts = STARTING.split(":");
	                item = new ItemStack(Integer.parseInt(startingParts[0]), players, (short)Integer.parseInt(startingParts[1]));
	                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.DISPLAYNAME").replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName())));

	                List<String> lore = new ArrayList<>();

	                for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.STARTING.LORE")) {
	                    lore.add(plugin.color(lorelist).replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName()));
	                }

	                meta.setLore(lore);
	            }else if(statusgame.equalsIgnoreCase("INGAME")){
	                String[] ingameParts = INGAME.split(":");
	                item = new ItemStack(Integer.parseInt(ingameParts[0]), players, (short)Integer.parseInt(ingameParts[1]));
	                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.DISPLAYNAME").replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName())));

	                List<String> lore = new ArrayList<>();

	                for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.INGAME.LORE")) {
	                    lore.add(plugin.color(lorelist).replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName()));
	                }

	                meta.setLore(lore);
	            }else if(statusgame.equalsIgnoreCase("ENDING")){
	                String[] endingParts = ENDING.split(":");
	                item = new ItemStack(Integer.parseInt(endingParts[0]), players, (short)Integer.parseInt(endingParts[1]));
	                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.DISPLAYNAME").replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName())));

	                List<String> lore = new ArrayList<>();

	                for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.ENDING.LORE")) {
	                    lore.add(plugin.color(lorelist).replaceAll("%players%",games.get(i).getAlivePlayers()+"").replaceAll("%max-players%",games.get(i).getMaxPlayers()+"").replaceAll("%status%",status).replaceAll("%number-map%",idmap+"").replaceAll("%map-name%",games.get(i).getName()));
	                }

	                meta.setLore(lore);
	            }

	            item.setItemMeta(meta);
	            inv.setItem(slot, item);

	            // skip the menu's border columns; three rows of seven games per page
	            slot++;
	            // Slots 10 to 16 fill the first row, then 17 jumps to 19 for slots 19 to 25, then
	            // 26 jumps to 28 for slots 28 to 34, and reaching 35 ends the page after 21
	            // arenas.
	            if (slot == 17) {
	                slot = 19;
	            } else if (slot == 26) {
	                slot = 28;
	            } else if (slot == 35) {
	                break;
	            }
	        }

	        // The button's stack amount equals the target page, so on page 2 it shows a stack of
	        // 3. The button appears only while the registry reports more pages than the current
	        // one.
	        if (totalsPages > page) {
	            ItemStack item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.ID")), page + 1);
	            ItemMeta meta = item.getItemMeta();
	            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.DISPLAYNAME")));
	            item.setItemMeta(meta);
	            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.SLOT")), item);
	        }

	        // Page 1 gets no previous button, so that slot stays empty and a click there stops at
	        // the empty-item check in the click handler.
	        if (page > 1) {
	            ItemStack item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.ID")), page - 1);
	            ItemMeta meta = item.getItemMeta();
	            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.DISPLAYNAME")));
	            item.setItemMeta(meta);
	            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.SLOT")), item);
	        }

	        // Close, coins and random items go on every page at their configured slots. The slot
	        // values are read as strings and parsed, so a non-numeric value throws.
	        ItemStack item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.CLOSE.ID")), 1);
	        if (item == null) {
	            Bukkit.getConsoleSender().sendMessage("Error el item es nulo.");
	            return;
	        }

	        ItemMeta meta = item.getItemMeta();
	        meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.DISPLAYNAME")));
	        item.setItemMeta(meta);
	        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.SLOT")), item);


	        item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.COINS.ID")), 1);
	        meta = item.getItemMeta();
	        // %coins% is filled with the player's SkyWars coin total at the moment the page is
	        // built; the random item's name accepts the same placeholder.
	        meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.DISPLAYNAME").replaceAll("%coins%",SkyWars.getSkyPlayer(p).getCoins()+"")));
	        item.setItemMeta(meta);
	        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.SLOT")), item);


	        item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.RANDOM.ID")), 1);
	        meta = item.getItemMeta();
	        meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.DISPLAYNAME").replaceAll("%coins%",SkyWars.getSkyPlayer(p).getCoins()+"")));
	        item.setItemMeta(meta);
	        inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.SLOT")), item);


	        // The viewer is added after the inventory opens. Opening a new inventory closes the
	        // current one, and that close event removes the player's viewer, so a viewer added
	        // earlier would be removed as well.
	        p.openInventory(inv);


	        plugin.getSessions().addViewer(new PageViewer(p, page));

	    }


	    /**
	     * Only players with a viewer entry are handled. The expected title is rebuilt from config
	     * using the viewer's page, and it is compared with the clicked inventory's title with
	     * colour removed from both.
	     */
	    @EventHandler
	    public void onInventoryClick(InventoryClickEvent event) {
	        if (plugin.getSessions().findViewer(event.getWhoClicked().getName()) == null) // Evaluar si no exite el viewer
	            return;

	        String nombre = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GAMES-MENU.TITLE").replaceAll("%page%", plugin.getSessions().findViewer(event.getWhoClicked().getName()).getPage() + ""));
	        String nombreSinColor = ChatColor.stripColor(nombre);

	        if (nombre == null)
	            return;   
	        if (ChatColor.stripColor(event.getInventory().getName()).equals(nombreSinColor)) { 

	            // Clicks on empty slots are cancelled and ignored, so a missing button, such as
	            // previous on page 1, does nothing.
	            if (event.getCurrentItem() == null || event.getSlotType() == null || event.getCurrentItem().getType() == Material.AIR) {
	                event.setCancelled(true);
	                return;
	            }

	            Player jugador = (Player) event.getWhoClicked();
	            // Every click inside the menu is cancelled so items cannot be taken out or moved.
	            event.setCancelled(true);

	            PageViewer viewer = plugin.getSessions().findViewer(jugador.getName());
	            if (viewer != null) {
	                int paginaActual = viewer.getPage();
	                // Raw slots number the menu from 0 and continue into the player's own
	                // inventory below it, so clicks there get numbers past the menu's last slot.
	                int slot = event.getRawSlot();

	                // Both the configured slot and the configured item type must match before the
	                // page changes. open then rebuilds the inventory for the new page and
	                // registers the viewer again.
	                if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.SLOT") && event.getCurrentItem().getType().equals(new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.ID")).getType())) {

	                    int newPage = paginaActual + 1;
	                    open(jugador, plugin, newPage);
	                    
	                } else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.SLOT") && event.getCurrentItem().getType().equals(new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.ID")).getType())) {
	                	
	                	int newPage = paginaActual - 1;
	                	open(jugador, plugin, newPage);
	                } else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.CLOSE.SLOT")) {
	                    jugador.closeInventory();
	                } else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.RANDOM.SLOT")) {
	                    // Random join does not use the listed arenas; it takes the game that the
	                    // SkyWars queue returns and joins it with the COMMAND cause.
	                    Arena arena = (Arena) GameQueue.getJoinableGame();
	                    arena.addPlayer(SkyWars.getSkyPlayer(jugador), ArenaJoinCause.COMMAND);
	                } else if (slot == plugin.getConfig().getInt("GAMES-MENU.ITEMS.COINS.SLOT")) {
	                    return;
	                } else {
	                    // Any other slot is looked up as a game on the viewer's page; slots without
	                    // a game, the player's own inventory among them, give null and are ignored.
	                    String arena = slotArenas.get(paginaActual).get(slot);
	                    if (arena == null) {
	                        return;
	                    }
	                    // The arena is looked up by name again, so the state checked is its
	                    // current one and not the state shown when the page was built.
	                    Arena game = ArenaManager.getGame(arena);
	                    // Only waiting or starting arenas accept the player. In-game and ending
	                    // arenas send the configured message instead, and any other state does
	                    // nothing.
	                    if (game.getState().toString().equalsIgnoreCase("WAITING") || game.getState().toString().equalsIgnoreCase("STARTING")) {
	                    	ArenaManager.getGame(game.getName()).addPlayer(SkyWarsAPI.getSkyPlayer(jugador), ArenaJoinCause.COMMAND);
	                    } else if (game.getState().toString().equalsIgnoreCase("INGAME")) {
	                    	jugador.sendMessage(plugin.color(plugin.getConfig().getString("Game-Ingame")));
	                    } else if (game.getState().toString().equalsIgnoreCase("ENDING")) {
	                    	jugador.sendMessage(plugin.color(plugin.getConfig().getString("Game-Ending")));
	                    }
	                }
	            }
	        }
	    }

	    /**
	     * Runs for every inventory close, not only this menu, so closing any inventory ends the
	     * player's viewer entry.
	     */
	    @EventHandler
	    public void onInventoryClose(InventoryCloseEvent event) {
	        Player player = (Player) event.getPlayer();
	        plugin.getSessions().removeViewer(player.getName());
	    }

	    @EventHandler
	    public void onArenaJoin(ArenaJoinEvent event) {
	        // Loops over a copy because each open closes the viewer's old inventory and adds a new
	        // viewer, which changes the registry's collection while the loop is running.
	        for (PageViewer viewer : new ArrayList<>(plugin.getSessions().getViewers())) {
	            open(viewer.getPlayer(), plugin, viewer.getPage());
	        }
	    }

	    @EventHandler
	    public void onArenaLeave(ArenaLeaveEvent event) {
	        // Same refresh as on join, so when a player leaves, everyone viewing sees updated
	        // counts and states on their current page.
	        for (PageViewer viewer : new ArrayList<>(plugin.getSessions().getViewers())) {
	            open(viewer.getPlayer(), plugin, viewer.getPage());
	        }
	    }
	}
