package com.calbero.core.simulation;

import com.calbero.config.SimulationConfig;
import com.calbero.debug.CalbeRoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * SimulationScheduler - Manages tick-based simulation execution and region update prioritization.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Track Minecraft tick counter and simulation tick counter separately</li>
 *   <li>Execute simulation updates at configured tick intervals</li>
 *   <li>Manage priority queues for region update jobs</li>
 *   <li>Limit per-cycle update volume to stay within time budgets</li>
 *   <li>Track timing and emit diagnostic warnings</li>
 * </ul>
 *
 * <p>Design: The scheduler does not call ecology systems directly but prepares jobs
 * for the caller to process.
 *
 * <p>Example usage:
 * <pre>
 * SimulationConfig config = new SimulationConfig();
 * SimulationScheduler scheduler = new SimulationScheduler(config);
 *
 * scheduler.onMinecraftTick();
 * if (scheduler.shouldRunSimulationCycle()) {
 *     List&lt;RegionUpdateJob&gt; jobs = scheduler.pollJobsForCycle();
 *     // Process jobs...
 *     long duration = processJobs(jobs);
 *     scheduler.endCycle(duration);
 * }
 * </pre>
 */
public final class SimulationScheduler {
    private final SimulationConfig config;
    private long minecraftTickCounter;
    private long simulationTickCounter;
    private final PriorityQueue<RegionUpdateJob> updateQueue;
    private long cycleStartTimeNanos;

    /**
     * Creates a simulation scheduler with the given configuration.
     *
     * @param config the configuration controlling tick intervals and update limits
     * @throws IllegalArgumentException if config is null
     */
    public SimulationScheduler(SimulationConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config must not be null");
        }

        this.config = config;
        this.minecraftTickCounter = 0L;
        this.simulationTickCounter = 0L;
        // Jobs with equal priority come out in no defined order. The same job queued twice is
        // polled twice.
        this.updateQueue = new PriorityQueue<>(RegionUpdateJob.BY_PRIORITY_DESC);
        this.cycleStartTimeNanos = -1L;
    }

    /**
     * Callback method invoked on each Minecraft tick.
     *
     * <p>Increments the Minecraft tick counter and checks if a simulation cycle should run.
     * A simulation cycle occurs every N Minecraft ticks (as configured).
     *
     * @see #shouldRunSimulationCycle()
     */
    public void onMinecraftTick() {
        minecraftTickCounter++;

        // Check if we've reached a simulation interval
        if (minecraftTickCounter % config.getSimulationIntervalTicks() == 0) {
            advanceSimulationClock();
        }
    }

    /**
     * Advances the simulation clock (called internally when interval is reached).
     */
    private void advanceSimulationClock() {
        simulationTickCounter++;
    }

    /**
     * Returns true if a simulation cycle should run now.
     *
     * <p>A cycle runs every simulationIntervalTicks minecraft ticks.
     *
     * @return true if current Minecraft tick is on a simulation cycle boundary
     */
    public boolean shouldRunSimulationCycle() {
        // Uses the same test as onMinecraftTick, so it agrees with the clock advance and stays
        // true until the next tick. With interval 10 it is true after ticks 10 and 20 and false
        // after tick 15.
        return minecraftTickCounter % config.getSimulationIntervalTicks() == 0;
    }

    /**
     * Adds a region update job to the priority queue.
     *
     * <p>Jobs are sorted by priority in descending order, so higher priority
     * jobs are processed first.
     *
     * @param job the region update job to queue
     * @throws IllegalArgumentException if job is null
     */
    public void queueRegion(RegionUpdateJob job) {
        if (job == null) {
            throw new IllegalArgumentException("job must not be null");
        }

        // No size bound applies here; the queue grows until it is polled or cleared.
        updateQueue.add(job);
        // Note: Per-tick cycle capacity is enforced on poll via maxRegionsPerCycle.
    }

    /**
     * Polls up to maxRegionsPerCycle jobs from the queue, limited by a time budget.
     *
     * <p>Each returned job should be processed by the simulation coordinator. The method
     * enforces two limits:
     * <ul>
     *   <li>Item limit: No more than maxRegionsPerCycle items</li>
     *   <li>Time limit: Stops early if cycle time exceeds maxMillisecondsPerCycle</li>
     * </ul>
     *
     * <p>Call endCycle(long) after processing to emit diagnostics.
     *
     * @return list of jobs to process (size <= maxRegionsPerCycle)
     */
    public List<RegionUpdateJob> pollJobsForCycle() {
        long startTimeNanos = System.nanoTime();

        int limit = config.getMaxRegionsPerCycle();
        // A negative limit makes ArrayList throw IllegalArgumentException. A limit of 0 returns an
        // empty list and leaves the queue untouched.
        List<RegionUpdateJob> result = new ArrayList<>(limit);

        for (int i = 0; i < limit && !updateQueue.isEmpty(); i++) {
            RegionUpdateJob job = updateQueue.poll();
            // poll returns null only on an empty queue, which the loop condition already excludes.
            if (job == null) {
                break;
            }
            result.add(job);

            // Check time budget
            if (checkCycleTimeBudget(startTimeNanos, result.size())) {
                break;
            }
        }

        return result;
    }

    /**
     * Checks if the cycle is still within the time budget.
     *
     * @param startTimeNanos cycle start time in nanoseconds
     * @param processedCount number of jobs processed so far
     * @return true if processing should stop, false otherwise
     */
    private boolean checkCycleTimeBudget(long startTimeNanos, int processedCount) {
        long elapsedNanos = System.nanoTime() - startTimeNanos;
        // Example: 2_500_000 ns elapsed gives 2.5 ms.
        double elapsedMs = elapsedNanos / 1_000_000.0;
        int maxMs = config.getMaxMillisecondsPerCycle();

        // Strict comparison: elapsed time exactly equal to the budget keeps polling.
        if (elapsedMs > maxMs) {
            CalbeRoLogger.warn(
                    String.format("Simulation cycle exceeded time budget: %.0fms elapsed vs %dms allowed",
                            elapsedMs,
                            maxMs)
            );
            return true;
        }

        return false;
    }

    /**
     * Ends the current simulation cycle and emits performance diagnostics.
     *
     * <p>Call this after processing all jobs from pollJobsForCycle() has completed.
     * Compares actual cycle duration against the emergency stop threshold
     * and logs a warning if it is exceeded. Nothing is stopped here.
     *
     * @param durationMs actual time spent processing this cycle in milliseconds
     */
    public void endCycle(long durationMs) {
        int emergencyMs = config.getEmergencyStopMilliseconds();
        // Strict comparison, and logging only: exceeding the threshold neither stops anything nor
        // changes any state.
        if (durationMs > emergencyMs) {
            CalbeRoLogger.warn(
                    String.format("EMERGENCY STOP: Cycle duration %dms exceeded emergency threshold %dms",
                            durationMs,
                            emergencyMs)
            );
        }
    }

    /**
     * Returns the current Minecraft tick counter.
     *
     * @return total Minecraft ticks since scheduler creation
     */
    public long getMinecraftTickCounter() {
        return minecraftTickCounter;
    }

    /**
     * Returns the current simulation tick counter.
     *
     * @return total simulation cycles since scheduler creation
     */
    public long getSimulationTickCounter() {
        return simulationTickCounter;
    }

    /**
     * Returns the current simulation tick interval configuration.
     *
     * @return ticks between simulation cycles
     */
    int getSimulationIntervalTicks() {
        return config.getSimulationIntervalTicks();
    }

    /**
     * Returns the current maximum regions per cycle configuration.
     *
     * @return max jobs to process per cycle
     */
    int getMaxRegionsPerCycle() {
        return config.getMaxRegionsPerCycle();
    }

    /**
     * Returns the emergency stop threshold configuration.
     *
     * @return emergency stop duration in milliseconds
     */
    public int getEmergencyStopMilliseconds() {
        return config.getEmergencyStopMilliseconds();
    }

    /**
     * Clears all queued update jobs (for testing or reset).
     */
    public void clearQueue() {
        // Tick counters are left as they are; only queued jobs are dropped.
        updateQueue.clear();
    }

    /**
     * Debug string representation.
     *
     * @return formatted state for logging
     */
    @Override
    public String toString() {
        return "SimulationScheduler{" +
                "minecraftTickCounter=" + minecraftTickCounter +
                ", simulationTickCounter=" + simulationTickCounter +
                ", queuedJobs=" + updateQueue.size() +
                "}";
    }

    /**
     * Test suggestions (for manual testing or future JUnit tests).
     *
     * <p>These methods document expected behavior for test coverage.
     */
    public static class TestSuggestions {
        /**
         * Simulates a test: "Scheduler triggers update after configured tick interval."
         *
         * <p>Setup:
         * <ul>
         *   <li>Create SimulationConfig with simulationIntervalTicks = 10</li>
         *   <li>Create SimulationScheduler</li>
         * </ul>
         *
         * <p>Execution:
         * <ul>
         *   <li>Call onMinecraftTick() 9 times</li>
         *   <li>Assert: getSimulationTickCounter() == 0</li>
         *   <li>Assert: shouldRunSimulationCycle() == false</li>
         * </ul>
         *
         * <p>Continue:
         * <ul>
         *   <li>Call onMinecraftTick() 1 more time (total: 10 ticks)</li>
         *   <li>Assert: getSimulationTickCounter() == 1</li>
         *   <li>Assert: shouldRunSimulationCycle() == true</li>
         * </ul>
         */
        public static void testTickIntervalBoundary() {
            SimulationConfig config = new SimulationConfig();
            // With interval 10, tick 10 is the first boundary, so after ten ticks the simulation
            // counter is exactly 1.
            config.setSimulationIntervalTicks(10);
            SimulationScheduler scheduler = new SimulationScheduler(config);

            for (int i = 0; i < 9; i++) {
                scheduler.onMinecraftTick();
            }
            // These checks run only when assertions are enabled with -ea. Otherwise the method
            // completes without checking anything.
            assert scheduler.getSimulationTickCounter() == 0 : "Expected 0, got " + scheduler.getSimulationTickCounter();
            assert !scheduler.shouldRunSimulationCycle() : "Should not run cycle yet";

            scheduler.onMinecraftTick();
            assert scheduler.getSimulationTickCounter() == 1 : "Expected 1, got " + scheduler.getSimulationTickCounter();
            assert scheduler.shouldRunSimulationCycle() : "Should run cycle";
        }

        /**
         * Simulates a test: "Scheduler respects max regions per cycle."
         *
         * <p>Setup:
         * <ul>
         *   <li>Create config with maxRegionsPerCycle = 3</li>
         *   <li>Create 5 RegionUpdateJobs with priorities: 10, 5, 2, 0, 8</li>
         *   <li>Queue all 5 jobs</li>
         * </ul>
         *
         * <p>Execution:
         * <ul>
         *   <li>Call pollJobsForCycle()</li>
         *   <li>Assert: returned list size == 3</li>
         *   <li>Assert: first job has priority 10</li>
         *   <li>Assert: second job has priority 8</li>
         *   <li>Assert: third job has priority 5</li>
         *   <li>Assert: job with priority 0 is NOT in the returned list</li>
         * </ul>
         */
        public static void testMaxRegionsPerCycleLimit() {
            SimulationConfig config = new SimulationConfig();
            config.setSimulationIntervalTicks(10);
            config.setMaxRegionsPerCycle(3);
            SimulationScheduler scheduler = new SimulationScheduler(config);

            RegionUpdateJob jobHigh = new RegionUpdateJob(
                    "overworld", 0, 0, 0L, 10,
                    Collections.singleton("ecosystem"),
                    UpdateReason.NORMAL_ROLLING_UPDATE
            );
            RegionUpdateJob jobMed = new RegionUpdateJob(
                    "overworld", 1, 0, 0L, 5,
                    Collections.singleton("pollution"),
                    UpdateReason.PLAYER_NEARBY
            );
            RegionUpdateJob jobLow = new RegionUpdateJob(
                    "overworld", 2, 0, 0L, 2,
                    Collections.emptySet(),
                    UpdateReason.HIGH_POLLUTION
            );
            RegionUpdateJob jobLowest = new RegionUpdateJob(
                    "overworld", 3, 0, 0L, 0,
                    Collections.singleton("soil"),
                    UpdateReason.LOW_SOIL_QUALITY
            );
            RegionUpdateJob jobMedHigh = new RegionUpdateJob(
                    "overworld", 4, 0, 0L, 8,
                    Collections.singleton("recovery"),
                    UpdateReason.ACTIVE_ECO_SYSTEM_EVENT
            );

            scheduler.queueRegion(jobHigh);
            scheduler.queueRegion(jobMed);
            scheduler.queueRegion(jobLow);
            scheduler.queueRegion(jobLowest);
            scheduler.queueRegion(jobMedHigh);

            List<RegionUpdateJob> polled = scheduler.pollJobsForCycle();

            assert polled.size() == 3 : "Expected exactly 3 jobs";
            // The expected order 10, 8, 5 depends on BY_PRIORITY_DESC putting the highest priority
            // first. Priorities 2 and 0 stay queued after this poll.
            assert polled.get(0).priority() == 10 : "First job should be jobHigh (priority 10)";
            assert polled.get(1).priority() == 8 : "Second job should be jobMedHigh (priority 8)";
            assert polled.get(2).priority() == 5 : "Third job should be jobMed (priority 5)";
            assert !polled.contains(jobLowest) : "Lowest priority job should not be in first batch";
        }
    }

    private SimulationScheduler() {
        throw new UnsupportedOperationException("Utility class cannot be instantiated");
    }
}
