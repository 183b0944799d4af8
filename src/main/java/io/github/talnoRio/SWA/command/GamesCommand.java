/*
 * Handles the games command by opening page 1 of the menu that fits the SkyWars mode: the server
 * menu in lobby mode, the arena menu in multi-arena mode.
 */
package io.github.talnoRio.SWA.command;

import ak.CookLoco.SkyWars.SkyWars;

import io.github.talnoRio.SWA.Main;
import io.github.talnoRio.SWA.menu.GamesGUI;
import io.github.talnoRio.SWA.menu.GamesMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamesCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Senders that are not players are ignored; returning true in every case keeps Bukkit from
        // printing the command's usage text.
        if (commandSender instanceof Player) {
            if(SkyWars.isLobbyMode()) {
                GamesMenu serversGUI = new GamesMenu();
                serversGUI.openMenu((Player) commandSender, Main.instance, 1);
            } else if (SkyWars.isMultiArenaMode()){
                GamesGUI gamesGUI = new GamesGUI();
                gamesGUI.open((Player) commandSender,Main.instance, 1);
            }
        }

        return true;
    }
}
