// Stand-in for PermissionsEx: prefixes set by pex user|group <name> prefix <value…>.
package ru.tehkode.permissions.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PermissionsEx implements CommandExecutor {

    private static PermissionsEx manager;

    private final Map<String, String> prefixes = new HashMap<>();

    public PermissionsEx() { manager = this; }

    public static Entity getUser(Player player) {
        Entity user = manager.entity("user " + player.getName());
        // A user with no prefix of their own gets the default group's entity, not the groups
        // PermissionsEx would resolve for that user.
        return user.prefix().isEmpty() ? manager.getGroup("default") : user;
    }

    public static PermissionsEx getPermissionManager() { return manager; }

    public Entity getGroup(String name) { return entity("group " + name); }

    private Entity entity(String key) { return new Entity(prefixes.getOrDefault(key, "")); }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every command is taken as a prefix set: the third word is ignored and no permission is
        // checked, unlike PermissionsEx.
        String prefix = String.join(" ", Arrays.copyOfRange(args, 3, args.length)).replaceAll("^\"|\"$", "");
        prefixes.put(args[0] + " " + args[1], prefix);
        sender.sendMessage(args[0] + " " + args[1] + " prefix: " + prefix);
        return true;
    }

    public record Entity(String prefix) {

        public String getPrefix() { return prefix; }
    }
}
