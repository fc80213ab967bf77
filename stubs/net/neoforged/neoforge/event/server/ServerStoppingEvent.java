// Stand-in for NeoForge's ServerStoppingEvent: the host is not served by any registry here.
// A plain event on the real bus, carrying none of NeoForge's data.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * NeoForge's version extends ServerLifecycleEvent and offers getServer(); this has neither.
 */
public class ServerStoppingEvent extends Event {
}
