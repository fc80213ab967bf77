package com.calbero.core.simulation;

import com.calbero.regions.Region;
import com.calbero.regions.RegionFlags;
import com.calbero.regions.RegionMetrics;

/**
 * Deterministic calculator for region update priority.
 *
 * <p>Combines fixed base, conditional bonuses,
 * and metric-derived values with apply order:
 * base -> bonuses -> pollution -> depletion -> pressure</p>
 *
 * <p>This class has no Minecraft imports — it operates only on pure Java types.</p>
 */
public final class RegionPriorityCalculator {

    // Base priority constant
    private static final int BASE_PRIORITY = 5;

    // Flag bonus constants
    private static final int PLAYER_ACTIVITY_BONUS = 100;
    private static final int ACTIVE_ECOSYSTEM_EVENT_BONUS = 75;
    private static final int HIGH_POLLUTION_BONUS = 50;
    private static final int LOW_SOIL_QUALITY_BONUS = 50;

    /**
     * Calculate deterministic priority for a region.
     *
     * <p>Apply order:
     * <ol>
     *   <li>Start with BASE_PRIORITY (5)</li>
     *   <li>Add PLAYER_ACTIVITY_BONUS if flag set (+100)</li>
     *   <li>Add ACTIVE_ECOSYSTEM_EVENT_BONUS if flag set (+75)</li>
     *   <li>Add HIGH_POLLUTION_BONUS if flag set (+50)</li>
     *   <li>Add LOW_SOIL_QUALITY_BONUS if flag set (+50)</li>
     *   <li>Add (int)(pollutionScore / 2.0)</li>
     *   <li>Add (int)(resourceDepletion / 3.0)</li>
     *   <li>Add (int)(recoveryPressure / 4.0)</li>
     * </ol>
     *
     * @param region the region to calculate priority for
     * @return deterministic priority value
     * @throws IllegalArgumentException if region is null
     */
    public static int calculatePriority(Region region) {
        if (region == null) {
            throw new IllegalArgumentException("region must not be null");
        }

        // Metrics and flags are read once, so the result reflects their state at this call.
        RegionMetrics metrics = region.getMetrics();
        RegionFlags flags = region.getFlags();

        // Flag bonuses alone give 5 with no flags set, up to 280 with all four (5+100+75+50+50).
        int priority = BASE_PRIORITY;

        // Apply flag-based bonuses
        if (flags.isHasPlayerActivity()) {
            priority += PLAYER_ACTIVITY_BONUS;
        }
        if (flags.isHasActiveEcosystemEvent()) {
            priority += ACTIVE_ECOSYSTEM_EVENT_BONUS;
        }
        if (flags.isHasHighPollution()) {
            priority += HIGH_POLLUTION_BONUS;
        }
        if (flags.isHasLowSoilQuality()) {
            priority += LOW_SOIL_QUALITY_BONUS;
        }

        // Add metric-derived values
        priority += (int)(metrics.getPollutionScore() / 2.0);
        // Each metric term is cast separately, so each one truncates toward zero on its own.
        // Pollution 7, depletion 10 and pressure 9 add 3 + 3 + 2 = 8, not (int)(3.5 + 3.33 + 2.25)
        // = 9.
        priority += (int)(metrics.getResourceDepletion() / 3.0);
        priority += (int)(metrics.getRecoveryPressure() / 4.0);

        // The same region state always gives the same value; no clock or randomness is read.
        return priority;
    }

    /**
     * Throwing here also blocks creation through reflection, not only through private access.
     */
    private RegionPriorityCalculator() {
        throw new UnsupportedOperationException("Utility class cannot be instantiated");
    }
}
