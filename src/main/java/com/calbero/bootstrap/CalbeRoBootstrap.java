package com.calbero.bootstrap;

import com.calbero.config.DefaultConfigService;
import com.calbero.core.services.CoreServices;
import com.calbero.core.services.ServiceRegistry;
import com.calbero.core.simulation.DefaultRegionManager;
import com.calbero.core.simulation.DefaultTimeService;
import com.calbero.core.simulation.SimulationManager;
import com.calbero.core.simulation.SimulationScheduler;
import com.calbero.debug.DiagnosticCategory;
import com.calbero.debug.CalbeRoLogger;
import com.calbero.events.CalbeRoEventBus;
import com.calbero.modules.ModuleContext;
import com.calbero.modules.ModuleRegistry;
import com.calbero.modules.ServerContext;
import com.calbero.modules.SimulationModule;
import com.calbero.regions.RegionFactory;

/**
 * Mod loading pipeline for Living World.
 *
 * <p>Provides hooks for the following lifecycle phases:
 *
 * <ul>
 *   <li>Common setup</li>
 *   <li>Server starting</li>
 *   <li>Server started</li>
 *   <li>Server stopping</li>
 *   <li>Server tick</li>
 * </ul>
 *
 * <p>Initialization creates the core services and the simulation and registers them
 * under the {@link CoreServices} keys. Each hook logs that its phase was reached; server
 * starting initializes the modules, server started hands them the server context, each
 * server tick drives the simulation and server stopping shuts the modules down.
 *
 * @see com.calbero.CalbeRoMod
 */
public class CalbeRoBootstrap {
    /**
     * Filled once in initialize() and then locked; moduleRegistry and simulationManager stay null
     * until initialize() runs, so no hook may fire before it.
     */
    private final ServiceRegistry services = new ServiceRegistry();
    private ModuleRegistry moduleRegistry;
    private SimulationManager simulationManager;

    /**
     * Initialize the Living World mod.
     *
     * <p>Called from {@link com.calbero.CalbeRoMod} constructor.
     */
    public void initialize() {
        DefaultConfigService configService = new DefaultConfigService();
        DefaultTimeService timeService = new DefaultTimeService();
        CalbeRoEventBus eventBus = new CalbeRoEventBus();
        moduleRegistry = new ModuleRegistry();
        // The same timeService instance is handed to the region manager and the simulation
        // manager.
        DefaultRegionManager regionManager = new DefaultRegionManager(new RegionFactory(), timeService);
        // The scheduler gets the config object current at this moment;
        // DefaultConfigService.reload() swaps in a new object rather than changing this one.
        simulationManager = new SimulationManager(
            new SimulationScheduler(configService.getSimulationConfig()),
            regionManager, moduleRegistry, eventBus, timeService);
        services.register(CoreServices.CONFIG, configService);
        services.register(CoreServices.TIME, timeService);
        services.register(CoreServices.EVENTS, eventBus);
        services.register(CoreServices.MODULES, moduleRegistry);
        services.register(CoreServices.REGIONS, regionManager);
        services.register(CoreServices.SIMULATION, simulationManager);
        // All six registrations must happen before this call.
        services.lock();
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "initialize — mod bootstrap initialized.");
    }

    /**
     * Called during the common setup phase.
     */
    public void onCommonSetup() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onCommonSetup — common setup phase reached.");
    }

    /**
     * Called when the server is starting.
     */
    public void onServerStarting() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStarting — server starting.");
        // Modules are initialized here, one phase before onServerStarted hands them the server
        // context.
        moduleRegistry.initializeAll(new ModuleContext());
    }

    /**
     * Called when the server has started.
     */
    public void onServerStarted() {
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStarted — server started.");
        ServerContext serverContext = new ServerContext();
        // Every registered module receives the same ServerContext instance.
        for (SimulationModule module : moduleRegistry.getAllModules()) {
            module.onServerStarted(serverContext);
        }
    }

    /**
     * Called when the server is stopping.
     */
    public void onServerStopping() {
        // The simulation manager is appended through its toString().
        CalbeRoLogger.info(DiagnosticCategory.BOOTSTRAP, "onServerStopping — server stopping. " + simulationManager);
        moduleRegistry.shutdownAll();
    }

    /**
     * Called at the end of every server tick.
     */
    public void onServerTick() {
        // Forwarded on every post-tick with no filtering here.
        simulationManager.onMinecraftServerTick();
    }
}
