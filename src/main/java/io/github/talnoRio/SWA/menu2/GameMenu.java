/*
 * Builds one chest-style inventory per page listing the plugin's arenas and stores each under its
 * page number in inventories. buildMenu asks the session registry for the page count and places up
 * to 21 arena items per page in three rows of seven. It then adds next/previous arrows, a close
 * item, a coin display and a random item at configured slots. Each arena item's type, data value,
 * name and lore come from the config section for the arena's state, with placeholders filled from
 * that arena. Every call rebuilds all pages into the same map, so the pages carry the coins of the
 * last player passed in.
 */
package io.github.talnoRio.SWA.menu2;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.Arena;

import io.github.talnoRio.SWA.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameMenu {
	private Main plugin;
    /**
     * Keyed by page from 1 and handed out by reference through getInventories, so callers see each
     * rebuild.
     */
    public HashMap<Integer, Inventory> inventories;
    /**
     * Maps a slot to the arena name placed there; pages reuse the same slot numbers, so a later
     * page overwrites an earlier page's entry for a shared slot.
     */
    private HashMap<Integer, String> slotArenaNames = new HashMap<Integer, String>();
    public GameMenu(Main plugin)
    {
    	this.plugin = plugin;
        inventories = new HashMap<Integer, Inventory>();
    }
    public void buildMenu(Player player) {
    // With a page count of 0 the loop body never runs and nothing is stored.
    for (int page = 1; page <= plugin.getSessions().getPageCount(); page++) {
            // Size comes from GAMES-MENU.SLOTS, so it must be a multiple of nine large enough for
            // every slot written below; %page% in the title becomes the 1-based page number.
            Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("GAMES-MENU.SLOTS"), plugin.color(plugin.getConfig().getString("GAMES-MENU.TITLE").replaceAll("%page%", page + "")));	
            int totalsPages = plugin.getSessions().getPageCount();
            List<Arena> games = plugin.getArenas();
            int slot = 10;
            // Starts at this page's first arena (index 21 on page 2) and runs to the list end; the
            // slot check below stops it after 21 items, leaving later arenas to the next page.
            for (int i = 21 * (page - 1); i < games.size(); i++) {
                slotArenaNames.put(slot, games.get(i).getName());
                int players = games.get(i).getAlivePlayers();
                // Stack size follows the alive count but is kept at least one, while the text
                // below still reports the real count, e.g. 0 players gives one item labelled 0.
                if (players == 0) {
                	players = players + 1;
                }
                // Swaps the state's enum name for its configured label; each label is a replaceAll
                // replacement string, so a $ or backslash in it is read specially.
                String status = games.get(i).getState().name().replaceAll("WAITING", plugin.color(plugin.getConfig().getString("GAMESTATE.WAITING"))).replaceAll("STARTING", plugin.color(plugin.getConfig().getString("GAMESTATE.STARTING"))).replaceAll("INGAME", plugin.color(plugin.getConfig().getString("GAMESTATE.INGAME"))).replaceAll("ENDING", plugin.color(plugin.getConfig().getString("GAMESTATE.ENDING")));
                // Stays a barrier only when the state is none of the four handled below.
                ItemStack item = new ItemStack(Material.BARRIER);
                String WAITING = plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.ID");
                String STARTING = plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.ID");
                String INGAME = plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.ID");
                String ENDING = plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.ID");
                String statusgame = games.get(i).getState().name();
                // Numbered across all pages, so the first arena on page 2 is map 22.
                int idmap = i + 1;
                // Meta is taken from the barrier before item is replaced and is applied to
                // whichever item ends up in item, so each branch edits only this one meta object.
                ItemMeta meta = item.getItemMeta();
    	         if (statusgame.equalsIgnoreCase("WAITING")) {
    	        	 // ID config is type:data; a value without a colon or with non-numeric parts
    	        	 // throws here and aborts the whole build.
    	        	 String[] waitingParts = WAITING.split(":");
    	        	 // Legacy numeric-type constructor: amount is the player count and the damage
    	        	 // argument carries the data value.
    	        	 item = new ItemStack(Integer.parseInt(waitingParts[0]), players, (short) Integer.parseInt(waitingParts[1]));
                     meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.WAITING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName())));
                     List<String> lore = new ArrayList<>();
                      for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.WAITING.LORE")) {
                            // Here color runs on the raw config line before placeholders are
                            // filled, while the display name applies it after, so inserted values
                            // pass through color only in the name.
                            lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName()));
                      }
                      meta.setLore(lore);
    	         } else if(statusgame.equalsIgnoreCase("STARTING")) {
    	        	 String[] startingParts = STARTING.split(":");
    	        	 item = new ItemStack(Integer.parseInt(startingParts[0]), players, (short) Integer.parseInt(startingParts[1]));
                     meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.STARTING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName())));
                     List<String> lore = new ArrayList<>();
                      for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.STARTING.LORE")) {
                            lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName()));
                      }
                      meta.setLore(lore);
    	         } else if (statusgame.equalsIgnoreCase("INGAME")) {
    	        	 String[] ingameParts = INGAME.split(":");
    	        	 item = new ItemStack(Integer.parseInt(ingameParts[0]), players, (short) Integer.parseInt(ingameParts[1]));
                     meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.INGAME.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName())));
                     List<String> lore = new ArrayList<>();
                      for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.INGAME.LORE")) {
                            lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName()));
                      }
                      meta.setLore(lore);
    	         }else if(statusgame.equalsIgnoreCase("ENDING")) {
    	        	 String[] endingParts = ENDING.split(":");
    	        	 item = new ItemStack(Integer.parseInt(endingParts[0]), players, (short) Integer.parseInt(endingParts[1]));
                     meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.ENDING.DISPLAYNAME").replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName())));
                     List<String> lore = new ArrayList<>();
                      for (String lorelist : plugin.getConfig().getStringList("GAMES-MENU.ITEMS.ENDING.LORE")) {
                            lore.add(plugin.color(lorelist).replaceAll("%players%", games.get(i).getAlivePlayers() + "").replaceAll("%max-players%", games.get(i).getMaxPlayers() + "").replaceAll("%status%", status).replaceAll("%number-map%", idmap + "").replaceAll("%map-name%", games.get(i).getName()));
                      }
                      meta.setLore(lore);	  
    	         }
                item.setItemMeta(meta);
               
                inv.setItem(slot, item);
                // skip the border columns; at most 21 arenas fit on one page
                slot++;
                // Row ends: after 16 jump to 19, after 25 to 28, and after 34 stop, so arenas fill
                // 10–16, 19–25 and 28–34.
                if (slot == 17) {
                    slot = 19;
                } else if (slot == 26) {
                    slot = 28;
                } else if (slot == 35) {
                    break;
                }

            }
            // Stack amount is the target page number, e.g. on page 1 of 3 the arrow shows 2; its
            // slot is read as a string and parsed.
            if (totalsPages > page) {
            	ItemStack item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.NEXT-PAGE.ID")), page + 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.DISPLAYNAME")));
                item.setItemMeta(meta);
                inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.NEXT-PAGE.SLOT")), item);
            }
            // Shown from page 2 on; its amount is the page it leads back to.
            if (page > 1) {
            	ItemStack item = new ItemStack((plugin.getConfig().getInt("GAMES-MENU.ITEMS.PREVIUS-PAGE.ID")), page - 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.DISPLAYNAME")));
                item.setItemMeta(meta);
                inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.PREVIUS-PAGE.SLOT")), item);
            }
            // Close, coins and random items go on every page after the arenas, so a configured
            // slot inside 10–34 replaces an arena item there.
            ItemStack item = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.CLOSE.ID"), 1);
            if (item == null) {
                Bukkit.getConsoleSender().sendMessage("Error el item es nulo.");
                return;
            }
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.DISPLAYNAME")));
            item.setItemMeta(meta);
            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.CLOSE.SLOT")), item);
            item = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.COINS.ID"), 1);
            meta = item.getItemMeta();
            // Coins come from the SkyWars profile of the player passed in, so each page shows that
            // player's balance.
            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.DISPLAYNAME").replaceAll("%coins%", SkyWars.getSkyPlayer(player).getCoins() + "")));
            item.setItemMeta(meta);
            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.COINS.SLOT")), item);
            item = new ItemStack(plugin.getConfig().getInt("GAMES-MENU.ITEMS.RANDOM.ID"), 1);
            meta = item.getItemMeta();
            // The RANDOM name also takes %coins% from the same profile.
            meta.setDisplayName(plugin.color(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.DISPLAYNAME").replaceAll("%coins%", SkyWars.getSkyPlayer(player).getCoins() + "")));
            item.setItemMeta(meta);
            inv.setItem(Integer.valueOf(plugin.getConfig().getString("GAMES-MENU.ITEMS.RANDOM.SLOT")), item);
            // Replaces the page of this number left by any earlier call.
            inventories.put(page, inv);
        }
    }
    /**
     * Returns the live map, not a copy.
     */
    public HashMap<Integer, Inventory> getInventories(){
    	return this.inventories;
    }
}
