// Stand-in for NeoForge's FMLCommonSetupEvent: the host is not served by any registry here.
// A plain event on the real bus, carrying none of NeoForge's data.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
