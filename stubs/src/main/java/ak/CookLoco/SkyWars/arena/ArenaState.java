// Stand-in for SkyWars' ArenaState: the states of a game.
package ak.CookLoco.SkyWars.arena;

public enum ArenaState {
    WAITING, STARTING, INGAME, ENDING
}
