/*
 * Registers with PlaceholderAPI under the identifier swa, so %swa_players_ingame%, %swa_gamestate%
 * and %swa_kit% resolve here. Players in game are summed over servers in lobby mode or arenas in
 * multi-arena mode. Game state maps the player's arena state to its configured GAMESTATE label,
 * and kit gives the selected kit's name.
 */
package io.github.talnoRio.SWA.menu2;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.player.SkyPlayer;
import ak.CookLoco.SkyWars.server.Server;

import io.github.talnoRio.SWA.Main;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PlaceholderHook extends PlaceholderExpansion {
	@Override
    public String getIdentifier() {
	    return "swa";
	}

	   @Override
	    public String getAuthor() {
	        return "SampleDev";
	    }

	    @Override
	    public String getVersion() {
	        return Main.instance.getDescription().getVersion();
	    }
	    @Override
	    public String onPlaceholderRequest(Player player, String identifier) {
	        // Without a player there is no profile to read, so every placeholder resolves to empty
	        // text.
	        if (player == null){
	          return "";
	     }
	         SkyPlayer skyplayer = SkyWars.getSkyPlayer(player);
	     if (identifier.equalsIgnoreCase("players_ingame")) {
	            // Lobby mode is checked first; -1 comes back when the server is in neither mode.
	            if (SkyWars.isLobbyMode()) {
	            int i = 0;
	        for (Server server : Main.instance.getServers()) {
	           i += server.getAlivePlayers();
	        }
	      return i + "";
	           } else if (SkyWars.isMultiArenaMode()) {
	            int i = 0;
	           for (Arena arena : Main.instance.getArenas()) {
	           i += arena.getAlivePlayers();
	           }
	           return i + "";
	        }
	     return "-1";
	     } else if (identifier.equalsIgnoreCase("gamestate")) {
	            // Empty outside an arena; a state other than the four below falls through to the
	            // final null.
	            if (!skyplayer.isInArena()) {
	           return "";
	           }
	          ArenaState state = SkyWars.getSkyPlayer(player).getArena().getState();
	           if (state == ArenaState.WAITING) {
	                return Main.instance.color(Main.instance.getConfig().getString("GAMESTATE.WAITING"));
	               } else if (state == ArenaState.STARTING) {
	              return Main.instance.color(Main.instance.getConfig().getString("GAMESTATE.STARTING"));
	           } else if (state == ArenaState.INGAME) {
	               return Main.instance.color(Main.instance.getConfig().getString("GAMESTATE.INGAME"));
	            } else if (state == ArenaState.ENDING) {
	               return Main.instance.color(Main.instance.getConfig().getString("GAMESTATE.ENDING"));
	           }
	      } else if (identifier.equalsIgnoreCase("kit")) {
	         // Empty when no kit is selected.
	         if (skyplayer.getKit() == null) {
	        return "";
	     }
	        return skyplayer.getKit().getName();
	    }
	     // Null for any other identifier and for an unmatched game state.
	     return null;
	   }
}
