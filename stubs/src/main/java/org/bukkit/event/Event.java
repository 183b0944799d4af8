// Stand-in for the Bukkit API's Event: what the plugin manager passes to listeners.
package org.bukkit.event;

public abstract class Event {
}
