// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Bukkit's Player is an interface, not a class with a constructor.
 */
public class Player extends CommandSender {

    public Player(String name, List<String> permissions) { super(name, permissions); }
}
