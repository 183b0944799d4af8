// Stand-in for a Bukkit server, the host's part only. In the folder it starts in, it brings up the SkyWars and
// PlaceholderAPI stand-ins, loads and enables every plugins/*.jar as Bukkit does, then runs the console lines typed
// on standard input (see the README for the words) until "stop" or the end of input.
package org.bukkit;

import ak.CookLoco.SkyWars.SkyWars;
import ak.CookLoco.SkyWars.arena.ArenaManager;
import ak.CookLoco.SkyWars.arena.ArenaState;
import ak.CookLoco.SkyWars.events.enums.ArenaJoinCause;
import ak.CookLoco.SkyWars.kit.Kit;
import ak.CookLoco.SkyWars.player.SkyPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface that server software implements; this stub is a class that loads
 * plugins itself and reads console lines.
 */
public class Server {
    private static final List<String> PLAYER_WORDS = Arrays.asList("cmd", "click", "give", "close", "arena-join", "arena-leave", "coins", "kit", "papi");

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    private Server(File folder) {
        this.folder = folder;
    }

    /** Starts a server in the folder, with the SkyWars and PlaceholderAPI stand-ins up and no plugin yet. */
    public static Server start(File folder) throws IOException {
        Server server = new Server(folder);
        Bukkit.setServer(server);
        SkyWars.load(new File(folder, "plugins/SkyWars"));
        PlaceholderAPI.enable();
        server.pluginManager.markEnabled("SkyWars");
        server.pluginManager.markEnabled("PlaceholderAPI");
        return server;
    }

    /** Loads the plugin whose plugin.yml and classes the loader holds, and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        // The main class is built through its no-argument constructor, and init gives it the
        // server, description and data folder afterward. Bukkit's JavaPlugin receives these while
        // it is constructed.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        pluginManager.markEnabled(description.getName());
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        // A command with no executor set counts as unknown here, unlike Bukkit, where the owning
        // plugin's onCommand runs it.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        console.sendMessage(name + " joined the game");
        return player;
    }

    /** The player clicks a raw slot of the inventory they have open: past its size, a slot of their own inventory. */
    public InventoryClickEvent click(Player player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot);
        pluginManager.callEvent(event);
        return event;
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String[] parts = line.trim().split("\\s+", 3);
        String rest = parts.length == 3 ? parts[2] : "";
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (PLAYER_WORDS.contains(words[0]) && player == null) {
            console.sendMessage("No player named " + (words.length > 1 ? words[1] : "") + " is online; 'join <name>' first.");
            return;
        }
        switch (words[0]) {
            case "":
                break;
            case "join":
                join(words[1]);
                break;
            case "cmd":
                dispatchCommand(player, rest.replaceFirst("^/", ""));
                break;
            case "click":
                boolean cancelled = click(player, Integer.parseInt(words[2])).isCancelled();
                console.sendMessage(player.getName() + "'s click on slot " + words[2] + (cancelled ? " was cancelled" : " was not cancelled"));
                break;
            case "give":
                ItemStack given = new ItemStack(Integer.parseInt(words[3]));
                player.getInventory().setItem(Integer.parseInt(words[2]), given);
                console.sendMessage(player.getName() + "'s inventory slot " + words[2] + ": " + given.getType());
                break;
            case "close":
                player.closeInventory();
                break;
            case "arena-join":
                ArenaManager.getGame(words[2]).addPlayer(SkyWars.getSkyPlayer(player), ArenaJoinCause.COMMAND);
                break;
            case "arena-leave":
                SkyPlayer skyPlayer = SkyWars.getSkyPlayer(player);
                skyPlayer.getArena().removePlayer(skyPlayer);
                break;
            case "state":
                ArenaManager.getGame(words[1]).setState(ArenaState.valueOf(words[2].toUpperCase()));
                break;
            case "coins":
                SkyWars.getSkyPlayer(player).setCoins(Integer.parseInt(words[2]));
                break;
            case "kit":
                SkyWars.getSkyPlayer(player).setKit(words.length > 2 ? new Kit(words[2]) : null);
                break;
            case "papi":
                console.sendMessage(PlaceholderAPI.setPlaceholders(player, rest));
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(".").getAbsoluteFile();
        Server server = start(folder);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.console.sendMessage("Error running '" + line + "': " + e);
            }
        }
        // Plugins are disabled in load order here, whereas Bukkit disables them in reverse order.
        for (JavaPlugin plugin : server.plugins) {
            plugin.setEnabled(false);
        }
        System.exit(0);
    }
}
