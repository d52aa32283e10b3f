// Stand-in for the game server, its plugin manager, scheduler and console.
package org.bukkit;

import com.nametagedit.plugin.NametagEdit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {

    private final CommandSender console = new CommandSender("CONSOLE", List.of());
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();

    public Server(File root) throws Exception {
        Bukkit.server = this;
        commands.computeIfAbsent("pex", name -> new Command()).setExecutor(new PermissionsEx());
        commands.computeIfAbsent("nte", name -> new Command()).setExecutor(new NametagEdit());
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> yml = new Yaml().load(url.openStream());
            ((Map<?, ?>) yml.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command()));
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
            plugin.init(new File(root, "plugins/" + yml.get("name")));
            plugin.onEnable();
        }
    }

    public Command getCommand(String name) { return commands.get(name); }

    public CommandSender getConsoleSender() { return console; }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Returns the server itself rather than a separate scheduler, unlike Bukkit.
     */
    public Server getScheduler() { return this; }

    /**
     * The plugin argument is ignored, and handlers are later called in registration order with no
     * event priority as Bukkit has.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    /**
     * Returns nothing, unlike Bukkit, which gives back a task id.
     */
    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long ticks) {
        main.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void run(String line) throws Exception {
        main.submit(() -> command(line)).get();
    }

    private Void command(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            fire(new PlayerJoinEvent(players.get(words[1])));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            String message = line.substring(words[0].length() + 1);
            fire(new PlayerCommandPreprocessEvent(message));
            dispatchCommand(players.get(words[0]), message.substring(1));
        } else {
            dispatchCommand(console, line);
        }
        return null;
    }

    private void fire(Object event) throws Exception {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) handler.getKey().invoke(handler.getValue(), event);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.main.shutdown();
    }
}
