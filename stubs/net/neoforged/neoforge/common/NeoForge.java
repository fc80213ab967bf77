// Stand-in for NeoForge's NeoForge class: the host is not served by any registry here.
// It holds only the game event bus, built with the real bus library.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game event bus, where server lifecycle and tick events are posted. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
