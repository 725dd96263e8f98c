// Stand-in for the Bukkit server API (org.bukkit.ChatColor): the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), YELLOW('e'), GREEN('a'), RED('c'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
