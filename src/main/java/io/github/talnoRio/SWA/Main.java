/*
 * Bukkit plugin entry point that, on enable, stores itself in a static instance, builds the shared
 * viewer registry and menu helper, and copies the SkyWars games for the active mode: servers in
 * lobby mode, arenas in multi-arena mode. It then registers the matching menu listener, the games
 * command, the default config, an optional PlaceholderAPI hook and bStats metrics, and prints a
 * startup banner. Other classes reach the registry and the game lists through the static instance
 * and its getters, so onEnable must have run before they use them.
 */
package io.github.talnoRio.SWA;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.Arena;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.server.Server;
import ak.CookLoco.SkyWars.server.ServerManager;

import io.github.talnoRio.SWA.command.GamesCommand;
import io.github.talnoRio.SWA.menu.GamesGUI;
import io.github.talnoRio.SWA.menu.GamesMenu;
import io.github.talnoRio.SWA.menu2.GameMenu;
import org.bstats.bukkit.Metrics;
import io.github.talnoRio.SWA.menu2.PageViewerRegistry;
import io.github.talnoRio.SWA.menu2.PlaceholderHook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private PageViewerRegistry sessions;
    private GameMenu helper;
    /**
     * Set first in onEnable, because listeners built later read it in their field initializers; it
     * must be assigned before registerListeners runs.
     */
    public static Main instance;

    /**
     * The SkyWars mode decides which one of these two lists is created; the other stays null, and
     * both stay null if neither mode is active.
     */
    private List<Arena> arenas;
    private List<Server> servers;

    @Override
    public void onEnable() {
        instance = this;
        this.sessions = new PageViewerRegistry();
        this.helper = new GameMenu(this);
        if(SkyWars.isLobbyMode()) {
            this.servers = new ArrayList<>();
        } else if (SkyWars.isMultiArenaMode())  {
            this.arenas = new ArrayList<>();
        }

        // Runs before setupComponents, so the lists are already filled when the command and menu
        // listener are registered and can open a menu.
        loadGames();
        setupComponents();
        
        Bukkit.getConsoleSender().sendMessage(color("&a\t\t\t\t\t\t\t"));
        Bukkit.getConsoleSender().sendMessage(color("&a  ___  __      __    _   "));
        Bukkit.getConsoleSender().sendMessage(color("&a / __| \\ \\    / /   /_\\  &eSkyWars Addons - Plugin enabled "+ChatColor.BOLD+"(version: "+this.getDescription().getVersion()+")"));
        Bukkit.getConsoleSender().sendMessage(color("&a \\__ \\  \\ \\/\\/ /   / _ \\ &e&lThis addon was created by ExampleDev &9https://invite.example/addons"));
        Bukkit.getConsoleSender().sendMessage(color("&a |___/   \\_/\\_/   /_/ \\_\\"));

        Bukkit.getConsoleSender().sendMessage(color("&a                         "));
    }

    /**
     * Copies the manager's current servers or arenas into the list made in onEnable, once per
     * enable; the same mode check is repeated so it never adds to the list that was left null.
     */
    private void loadGames() {
        if(SkyWars.isLobbyMode()) {
            for (Server server : ServerManager.getServers()) {
                this.servers.add(server);
            }
        } else if (SkyWars.isMultiArenaMode()) {
            for (Arena arena : ArenaManager.getGames()) {
                this.arenas.add(arena);
            }
        }
    }

    @Override
    public void onDisable() {

    }

    /**
     * Translates '&' colour codes into Minecraft colour codes, so "&aHi" becomes green "Hi".
     */
    public String color(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    private void setupComponents() {
        registerListeners();
        registerCommands();
        createConfig();

        // The hook is registered only when PlaceholderAPI is enabled, so the plugin still starts
        // without it.
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new PlaceholderHook().register();
        }
        
        new Metrics(this, 8176); 
    }

    private void registerCommands() {
        getServer().getPluginCommand("games").setExecutor(new GamesCommand());
    }

    /**
     * Registers the arena menu in multi-arena mode and the server menu in lobby mode; with neither
     * mode active, no menu listener is registered.
     */
    private void registerListeners() {
        if(SkyWars.isMultiArenaMode()) {
            Bukkit.getPluginManager().registerEvents(new GamesGUI(), this);
        } else if(SkyWars.isLobbyMode()){
            Bukkit.getPluginManager().registerEvents(new GamesMenu(), this);
        }
    }

    /**
     * Copies the default values and saves only when config.yml does not exist yet, so an existing
     * file keeps its edits.
     */
    public void createConfig(){
        File config = new File(this.getDataFolder(), "config.yml");
        if(!config.exists()){
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    public PageViewerRegistry getSessions() {
        return this.sessions;
    }

    public GameMenu getHelper() {
        return this.helper;
    }

    public List<Arena> getArenas() {
        return this.arenas;
    }

    public List<Server> getServers() {
        return this.servers;
    }
}
