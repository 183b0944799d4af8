// Stand-in for SkyWars' ArenaLeaveEvent: a player has left an arena.
package ak.CookLoco.SkyWars.events;

import org.bukkit.event.Event;

public class ArenaLeaveEvent extends Event {
}
