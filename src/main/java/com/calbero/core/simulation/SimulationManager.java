package com.calbero.core.simulation;

import com.calbero.core.services.TimeService;
import com.calbero.events.CalbeRoEventBus;
import com.calbero.modules.ModuleRegistry;
import com.calbero.modules.SimulationModule;
import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;

import java.util.List;
import java.util.Optional;

/**
 * Orchestrates the simulation loop.
 *
 * <p>Dependencies are injected but modules are not executed yet.</p>
 */
public final class SimulationManager {

    private final SimulationScheduler scheduler;
    private final RegionManager regionManager;
    private final ModuleRegistry moduleRegistry;
    private final CalbeRoEventBus eventBus;
    private final TimeService timeService;

    /**
     * Create a SimulationManager with dependency injection.
     *
     * @param scheduler     the simulation scheduler
     * @param regionManager the region manager
     * @param moduleRegistry the module registry
     * @param eventBus      the event bus
     * @param timeService   the time service
     */
    public SimulationManager(
        SimulationScheduler scheduler,
        RegionManager regionManager,
        ModuleRegistry moduleRegistry,
        CalbeRoEventBus eventBus,
        TimeService timeService
    ) {
        // Dependencies are checked here, so a missing one fails at construction rather than on the
        // first tick.
        this.scheduler = requireNonNull(scheduler, "scheduler");
        this.regionManager = requireNonNull(regionManager, "regionManager");
        this.moduleRegistry = requireNonNull(moduleRegistry, "moduleRegistry");
        this.eventBus = requireNonNull(eventBus, "eventBus");
        this.timeService = requireNonNull(timeService, "timeService");
    }

    /**
     * Throws IllegalArgumentException, unlike Objects.requireNonNull, which throws
     * NullPointerException.
     */
    private static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    /**
     * Called every Minecraft server tick.
     *
     * <p>Delegates to SimulationScheduler.</p>
     */
    public void onMinecraftServerTick() {
        // The tick is recorded before asking whether a cycle is due, so that check sees this tick.
        scheduler.onMinecraftTick();

        // Run a cycle only when the scheduler says one is due
        if (scheduler.shouldRunSimulationCycle()) {
            runSimulationCycle();
        }
    }

    /**
     * Run one simulation cycle.
     *
     * <p>Polls jobs from the scheduler, resolves each region, passes it through
     * the enabled-module loop and advances simulation time.</p>
     */
    public void runSimulationCycle() {
        // nanoTime is used because it measures elapsed time and does not follow wall-clock
        // changes.
        long startTimeNanos = System.nanoTime();

        List<RegionUpdateJob> jobs = scheduler.pollJobsForCycle();

        // An empty job list skips this loop, but simulation time still advances once below.
        for (RegionUpdateJob job : jobs) {
            RegionCoordinate coordinate = new RegionCoordinate(
                job.dimensionId(),
                job.x(),
                job.z()
            );

            // A job whose region cannot be resolved is skipped and its region is not marked dirty.
            Optional<Region> regionOpt = regionManager.resolve(coordinate);
            if (regionOpt.isEmpty()) {
                continue; // Region could not be resolved
            }

            Region region = regionOpt.get();

            // runModulesForRegion marks every resolved region dirty.
            runModulesForRegion(region, job);
        }

        // Advance simulation time
        timeService.advanceSimulationTick();

        // Measure cycle duration against the emergency stop threshold
        long endTimeNanos = System.nanoTime();
        // Integer division truncates: 1,999,999 ns gives 1 ms, and anything under 1 ms gives 0.
        long durationMs = (endTimeNanos - startTimeNanos) / 1_000_000;

        // Reported after time has advanced, so the measured span covers region work and the time
        // advance.
        scheduler.endCycle(durationMs);
    }

    /**
     * Run all enabled modules for a region.
     *
     * <p>Modules are iterated but not invoked yet.</p>
     *
     * @param region the region to process
     * @param job    the update job
     */
    private void runModulesForRegion(Region region, RegionUpdateJob job) {
        // Iterate all enabled modules
        for (SimulationModule module : moduleRegistry.getEnabledModules()) {
            // Modules are not invoked yet
        }

        // Mark region as dirty
        regionManager.markDirty(region);
    }

    /**
     * Run forced server ticks through the scheduler (for debug commands).
     *
     * @param ticks number of ticks to force (must be in range [1, 100])
     */
    public void runForcedSimulationTicks(int ticks) {
        // The [1, 100] cap bounds how much work one debug command can trigger.
        if (ticks <= 0 || ticks > 100) {
            throw new IllegalArgumentException(
                String.format("forced ticks must be in range [1, 100], got: %d", ticks)
            );
        }

        // Each forced tick goes through the scheduler like a real server tick. A cycle runs only
        // when the scheduler says one is due, so a few forced ticks may run none.
        for (int i = 0; i < ticks; i++) {
            onMinecraftServerTick();
        }
    }

    /**
     * Get the current Minecraft tick counter.
     *
     * @return minecraft tick counter
     */
    public long getMinecraftTickCounter() {
        return scheduler.getMinecraftTickCounter();
    }

    /**
     * Get the current simulation tick counter.
     *
     * @return simulation tick counter
     */
    public long getSimulationTickCounter() {
        // Read from the scheduler, not from the time service that runSimulationCycle advances.
        return scheduler.getSimulationTickCounter();
    }

    @Override
    public String toString() {
        return "SimulationManager{" +
                "minecraftTick=" + getMinecraftTickCounter() +
                ", simulationTick=" + getSimulationTickCounter() +
                "}";
    }
}
