// Stand-in for Bukkit's player command event.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent {

    private final String message;

    public PlayerCommandPreprocessEvent(String message) { this.message = message; }

    public String getMessage() { return message; }
}
