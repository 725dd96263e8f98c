// Stand-in for the Bukkit server API: whoever a message is sent to.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
