package com.calbero.config;

import com.calbero.core.CalbeRoConstants;

/**
 * Server-safe configuration for the Living World simulation.
 *
 * <p>This class contains no Minecraft types.
 *
 * <p>All fields have defaults. Call {@link #validate()} after modifying
 * values to ensure the configuration is safe before applying it.
 *
 * @see com.calbero.core.services.ConfigService
 */
public final class SimulationConfig {

    /** Default region size in chunks. */
    private int regionSizeChunks = CalbeRoConstants.DEFAULT_REGION_SIZE_CHUNKS;

    /** Default simulation interval in game ticks. */
    private int simulationIntervalTicks = CalbeRoConstants.DEFAULT_SIMULATION_INTERVAL_TICKS;

    /** Default maximum regions processed per cycle. */
    private int maxRegionsPerCycle = 50;

    /** Default maximum milliseconds per simulation cycle. */
    private int maxMillisecondsPerCycle = 25;

    /** Default emergency stop milliseconds. */
    private int emergencyStopMilliseconds = 40;

    /** Whether debug commands are enabled. */
    private boolean enableDebugCommands = true;

    /** Whether the simulation profiler is enabled. */
    private boolean enableProfiler = true;

    // --- Getters ---

    public int getRegionSizeChunks() {
        // Getters return the stored value as is; nothing here guarantees validate() has been
        // called.
        return regionSizeChunks;
    }

    public int getSimulationIntervalTicks() {
        return simulationIntervalTicks;
    }

    public int getMaxRegionsPerCycle() {
        return maxRegionsPerCycle;
    }

    public int getMaxMillisecondsPerCycle() {
        return maxMillisecondsPerCycle;
    }

    public int getEmergencyStopMilliseconds() {
        return emergencyStopMilliseconds;
    }

    public boolean isEnableDebugCommands() {
        return enableDebugCommands;
    }

    public boolean isEnableProfiler() {
        return enableProfiler;
    }

    // --- Setters (validate() must be called after) ---

    /**
     * Set the region size in chunks.
     *
     * @param regionSizeChunks new region size (≥ 1)
     */
    public void setRegionSizeChunks(int regionSizeChunks) {
        // Setters do no checking; an out-of-range value stays until validate() rejects it.
        this.regionSizeChunks = regionSizeChunks;
    }

    /**
     * Set the simulation interval in ticks.
     *
     * @param simulationIntervalTicks new interval (≥ 1)
     */
    public void setSimulationIntervalTicks(int simulationIntervalTicks) {
        this.simulationIntervalTicks = simulationIntervalTicks;
    }

    /**
     * Set the maximum regions processed per cycle.
     *
     * @param maxRegionsPerCycle new maximum (≥ 1)
     */
    public void setMaxRegionsPerCycle(int maxRegionsPerCycle) {
        this.maxRegionsPerCycle = maxRegionsPerCycle;
    }

    /**
     * Set the maximum milliseconds per simulation cycle.
     *
     * @param maxMillisecondsPerCycle new maximum (≥ 1)
     */
    public void setMaxMillisecondsPerCycle(int maxMillisecondsPerCycle) {
        this.maxMillisecondsPerCycle = maxMillisecondsPerCycle;
    }

    /**
     * Set the emergency stop threshold in milliseconds.
     * Must be ≥ maxMillisecondsPerCycle.
     *
     * @param emergencyStopMilliseconds new emergency stop threshold (≥ maxMillisecondsPerCycle)
     */
    public void setEmergencyStopMilliseconds(int emergencyStopMilliseconds) {
        // No comparison with maxMillisecondsPerCycle happens here, so the two may be set in either
        // order as long as validate() follows.
        this.emergencyStopMilliseconds = emergencyStopMilliseconds;
    }

    /**
     * Toggle debug commands.
     *
     * @param enableDebugCommands true to enable debug commands
     */
    public void setEnableDebugCommands(boolean enableDebugCommands) {
        // The two boolean flags are never checked by validate().
        this.enableDebugCommands = enableDebugCommands;
    }

    /**
     * Toggle the simulation profiler.
     *
     * @param enableProfiler true to enable the profiler
     */
    public void setEnableProfiler(boolean enableProfiler) {
        this.enableProfiler = enableProfiler;
    }

    /**
     * Validate all configuration fields. Throws if any value is out of
     * safe bounds or violates cross-field constraints (e.g. emergencyStopMilliseconds
     * must be ≥ maxMillisecondsPerCycle).
     *
     * @throws IllegalArgumentException if any field or combination is invalid
     */
    public void validate() {
        // Checks run in field order and stop at the first failure, so the message names only the
        // first bad field.
        if (regionSizeChunks < 1) {
            throw new IllegalArgumentException("regionSizeChunks must be >= 1, got: " + regionSizeChunks);
        }
        if (simulationIntervalTicks < 1) {
            throw new IllegalArgumentException("simulationIntervalTicks must be >= 1, got: " + simulationIntervalTicks);
        }
        if (maxRegionsPerCycle < 1) {
            throw new IllegalArgumentException("maxRegionsPerCycle must be >= 1, got: " + maxRegionsPerCycle);
        }
        // With maxMillisecondsPerCycle at 0 this check throws before the cross-field check is
        // reached.
        if (maxMillisecondsPerCycle < 1) {
            throw new IllegalArgumentException("maxMillisecondsPerCycle must be >= 1, got: " + maxMillisecondsPerCycle);
        }
        // Equal values pass because the test is strictly less-than; the defaults pass with 40 ≥
        // 25, while 10 against 30 fails.
        if (emergencyStopMilliseconds < maxMillisecondsPerCycle) {
            throw new IllegalArgumentException(
                    "emergencyStopMilliseconds (" + emergencyStopMilliseconds
                            + ") must be >= maxMillisecondsPerCycle (" + maxMillisecondsPerCycle + ")");
        }
    }

    @Override
    public String toString() {
        // The log line in DefaultConfigService prints this, and SimulationConfigTest matches
        // "regionSizeChunks=8" and "simulationIntervalTicks=100", so these labels must stay.
        return "SimulationConfig{" +
                "regionSizeChunks=" + regionSizeChunks +
                ", simulationIntervalTicks=" + simulationIntervalTicks +
                ", maxRegionsPerCycle=" + maxRegionsPerCycle +
                ", maxMillisecondsPerCycle=" + maxMillisecondsPerCycle +
                ", emergencyStopMilliseconds=" + emergencyStopMilliseconds +
                ", enableDebugCommands=" + enableDebugCommands +
                ", enableProfiler=" + enableProfiler +
                '}';
    }
}
