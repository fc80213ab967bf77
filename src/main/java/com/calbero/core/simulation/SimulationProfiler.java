package com.calbero.core.simulation;

// Interface for profiling simulation cycles
public interface SimulationProfiler {
    /**
     * Both calls take a tick number, not a duration or timestamp.
     */
    void startCycle(long tick);
    void endCycle(long tick);
}
