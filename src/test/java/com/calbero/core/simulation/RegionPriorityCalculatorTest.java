/*
 * Builds one overworld region with two flags and three metrics set, and checks the summed priority
 * and the refusal of a null region.
 */
package com.calbero.core.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;
import com.calbero.regions.RegionFactory;
import org.junit.jupiter.api.Test;

class RegionPriorityCalculatorTest {

    @Test
    void sumsBaseFlagBonusesAndMetricShares() {
        Region region = new RegionFactory().createNewRegion(new RegionCoordinate("overworld", 0, 0), 0L);
        region.getFlags().setHasPlayerActivity(true);
        region.getFlags().setHasLowSoilQuality(true);
        // The odd 11 tests integer division: 11/2 gives 5, 9/3 gives 3 and 8/4 gives 2, so the
        // total is 5 + 100 + 50 + 5 + 3 + 2 = 165.
        region.getMetrics().setPollutionScore(11);
        region.getMetrics().setResourceDepletion(9);
        region.getMetrics().setRecoveryPressure(8);
        // 5 base + 100 player + 50 soil + 11/2 + 9/3 + 8/4
        assertEquals(165, RegionPriorityCalculator.calculatePriority(region));
        assertThrows(IllegalArgumentException.class, () -> RegionPriorityCalculator.calculatePriority(null));
    }
}
