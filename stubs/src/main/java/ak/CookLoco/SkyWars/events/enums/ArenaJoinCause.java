// Stand-in for SkyWars' ArenaJoinCause: why a player joins an arena.
package ak.CookLoco.SkyWars.events.enums;

public enum ArenaJoinCause {
    COMMAND
}
