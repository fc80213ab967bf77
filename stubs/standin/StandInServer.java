// Stand-in host: does NeoForge's and the Minecraft server's part so the mod can be started
// here. It builds the mod bus, constructs the mod and posts the lifecycle and tick events.
package standin;

import com.calbero.CalbeRoMod;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class StandInServer {

    /**
     * Start the mod and run the server for a number of ticks.
     *
     * @param args the number of server ticks to run
     */
    public static void main(String[] args) {
        int ticks = Integer.parseInt(args[0]);
        IEventBus modBus = BusBuilder.builder().build();
        new CalbeRoMod(modBus);
        modBus.post(new FMLCommonSetupEvent());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
