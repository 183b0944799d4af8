// Stand-in for SkyWars' ArenaJoinEvent: a player has joined an arena.
package ak.CookLoco.SkyWars.events;

import org.bukkit.event.Event;

public class ArenaJoinEvent extends Event {
}
