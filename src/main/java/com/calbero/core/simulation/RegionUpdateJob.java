package com.calbero.core.simulation;

import java.util.Comparator;
import java.util.Set;

/**
 * Immutable region update job for processing queue.
 *
 * <p>This record has no Minecraft imports — it uses only core models and plain Java types.</p>
 *
 * @param dimensionId       the dimension identifier
 * @param x                 region x coordinate
 * @param z                 region z coordinate
 * @param queuedAtSimulationTick simulation tick when queued
 * @param priority          job priority
 * @param requestedModules  set of modules to run
 * @param reason            reason for update
 */
public record RegionUpdateJob(
    String dimensionId,
    int x,
    int z,
    long queuedAtSimulationTick,
    int priority,
    Set<String> requestedModules,
    UpdateReason reason
) {
    /**
     * Compact constructor with validation.
     *
     * @throws IllegalArgumentException if any field is invalid
     */
    public RegionUpdateJob {
        // x and z are not checked; any int, including a negative one, is accepted as a region
        // coordinate.
        if (dimensionId == null || dimensionId.isBlank()) {
            throw new IllegalArgumentException("dimensionId must not be null or blank");
        }
        // Tick 0 is accepted; only negative ticks are refused.
        if (queuedAtSimulationTick < 0) {
            throw new IllegalArgumentException("queuedAtSimulationTick must be non-negative");
        }
        // Zero is a valid priority. Calculated priorities start at 5 when all metrics are
        // non-negative.
        if (priority < 0) {
            throw new IllegalArgumentException("priority must be non-negative");
        }
        // requestedModules is stored as passed, with no null check or copy.
        if (reason == null) {
            throw new IllegalArgumentException("reason must not be null");
        }
    }

    /**
     * Comparator for priority (descending).
     */
    public static final Comparator<RegionUpdateJob> BY_PRIORITY_DESC =
        Comparator.comparingInt(RegionUpdateJob::priority).reversed();
}
