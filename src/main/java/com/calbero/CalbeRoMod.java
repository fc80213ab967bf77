package com.calbero;

import com.calbero.bootstrap.CalbeRoBootstrap;
import com.calbero.debug.DiagnosticCategory;
import com.calbero.debug.CalbeRoLogger;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Root mod class for Living World.
 *
 * <p>Entry point annotated with {@code @Mod("calbero")} that delegates
 * initialization to {@link CalbeRoBootstrap}. This class contains
 * no domain logic — it only registers the mod with NeoForge
 * and triggers the bootstrap.
 */
@Mod(CalbeRoMod.MOD_ID)
public class CalbeRoMod {

    /** The mod ID string: {@value}. */
    public static final String MOD_ID = "calbero";

    /**
     * The mod's own event bus carries the loading-phase events, while server lifecycle and tick
     * events are registered on the global NeoForge bus.
     */
    public CalbeRoMod(IEventBus eventBus) {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "Living World mod starting...");
        CalbeRoBootstrap bootstrap = new CalbeRoBootstrap();
        // Runs before any listener is added, so every hook below finds the services and simulation
        // already built.
        bootstrap.initialize();
        eventBus.addListener(FMLCommonSetupEvent.class, event -> bootstrap.onCommonSetup());
        NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, event -> bootstrap.onServerStarting());
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> bootstrap.onServerStarted());
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, event -> bootstrap.onServerStopping());
        // Only the Post phase is used, so simulation work runs after the game's own tick work.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> bootstrap.onServerTick());
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "Living World Bootstrap initialized successfully.");
    }
}
