// Stand-in for NametagEdit: nte player <name> prefix <value…> prints the nametag.
package com.nametagedit.plugin;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class NametagEdit implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        System.out.println("nametag " + args[1] + ": " + String.join(" ", Arrays.copyOfRange(args, 3, args.length)));
        return true;
    }
}
