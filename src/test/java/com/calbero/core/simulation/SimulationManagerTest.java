/*
 * Wires a real scheduler, region manager and time service into a SimulationManager, queues three
 * overworld jobs, and runs one forced cycle. With at most two regions per cycle, only the regions
 * whose jobs carry the larger values of x are expected to be updated and marked dirty.
 */
package com.calbero.core.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbero.config.SimulationConfig;
import com.calbero.events.CalbeRoEventBus;
import com.calbero.modules.ModuleRegistry;
import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;
import com.calbero.regions.RegionFactory;
import java.util.Set;
import org.junit.jupiter.api.Test;

class SimulationManagerTest {

    @Test
    void cycleUpdatesTheHighestPriorityRegionsAndAdvancesTime() {
        SimulationConfig config = new SimulationConfig();
        config.setSimulationIntervalTicks(10);
        config.setMaxRegionsPerCycle(2);
        SimulationScheduler scheduler = new SimulationScheduler(config);
        DefaultTimeService time = new DefaultTimeService();
        DefaultRegionManager regions = new DefaultRegionManager(new RegionFactory(), time);
        SimulationManager manager = new SimulationManager(
            scheduler, regions, new ModuleRegistry(), new CalbeRoEventBus(), time);
        // The resolved regions are kept so their dirty state can be checked after the cycle.
        Region[] resolved = new Region[3];
        for (int x = 0; x < 3; x++) {
            resolved[x] = regions.resolve(new RegionCoordinate("overworld", x, 0)).orElseThrow();
            // Clearing first means any dirty flag seen afterwards comes from the cycle.
            resolved[x].clearDirty();
            scheduler.queueRegion(new RegionUpdateJob(
                "overworld", x, 0, 0L, x, Set.of(), UpdateReason.NORMAL_ROLLING_UPDATE));
        }

        // Ten forced ticks equal the interval of 10, so exactly one cycle runs.
        manager.runForcedSimulationTicks(10);

        assertFalse(resolved[0].isDirty());
        assertTrue(resolved[1].isDirty());
        assertTrue(resolved[2].isDirty());
        assertEquals(1, time.getSimulationTick());
        // The region manager must hand back the same cached instance rather than build a new one.
        assertSame(resolved[0], regions.resolve(new RegionCoordinate("overworld", 0, 0)).orElseThrow());
        // Counts of 0 and 101 are both refused.
        assertThrows(IllegalArgumentException.class, () -> manager.runForcedSimulationTicks(0));
        assertThrows(IllegalArgumentException.class, () -> manager.runForcedSimulationTicks(101));
    }
}
