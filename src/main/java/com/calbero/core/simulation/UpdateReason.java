package com.calbero.core.simulation;

/**
 * Enumeration of reasons why a region update may be scheduled.
 *
 * <p>Used to provide diagnostic context for why a chunk region needs attention.</p>
 */
public enum UpdateReason {
    /**
     * Standard rolling update cycle for regions.
     */
    NORMAL_ROLLING_UPDATE,

    /**
     * Player is within proximity of the region.
     */
    PLAYER_NEARBY,

    /**
     * Pollution level in the region is high.
     */
    HIGH_POLLUTION,

    /**
     * Soil quality in the region is low.
     */
    LOW_SOIL_QUALITY,

    /**
     * An ecosystem event is active in or near the region.
     */
    ACTIVE_ECO_SYSTEM_EVENT,

    /**
     * Region was manually scheduled for update via a diagnostic command.
     */
    FORCED_DEBUG_COMMAND,

    /**
     * Region requires migration from an older save schema version.
     */
    SAVE_MIGRATION_REQUIRED
}
