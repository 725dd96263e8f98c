// Stand-in for the Bukkit server API: a client pinging the server list; listeners set the MOTD.
package org.bukkit.event.server;

public class ServerListPingEvent {
    private String motd;

    public ServerListPingEvent(String motd) {
        this.motd = motd;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
