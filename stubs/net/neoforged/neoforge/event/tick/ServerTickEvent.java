// Stand-in for NeoForge's ServerTickEvent: the host is not served by any registry here.
// A plain event on the real bus, carrying none of NeoForge's data.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {

    /** Posted at the end of each server tick. */
    public static class Post extends ServerTickEvent {
    }
}
