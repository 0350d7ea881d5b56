// Stand-in for the Bukkit API's Messenger: records the outgoing plug-in channels (no network here).
package org.bukkit.plugin.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<String> outgoing = new LinkedHashSet<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Any channel is recorded, unlike Bukkit, which rejects invalid names.
        outgoing.add(channel);
    }
}
