/*
 * Pins the contract of RegionFactory.createNewRegion with JUnit Jupiter tests. A null coordinate
 * must be rejected with an exact message. A created region must pass validate, carry the given
 * coordinate and tick, start ACTIVE and dirty, and get a non-null id that differs between calls.
 * It must also start with all-false flags, fixed metric defaults and no module data. Each test
 * builds its own coordinates and checks one property of the result.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class RegionFactoryTest {

    /**
     * JUnit Jupiter creates a fresh test instance per method by default, so each test gets its own
     * factory.
     */
    private final RegionFactory factory = new RegionFactory();

    @Test
    void createNewRegionWithNullCoordinateThrows() {
        IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
                () -> factory.createNewRegion(null, 0));
        // The message is compared exactly, so rewording the factory's null check breaks this test.
        assertEquals("coordinate must not be null", ex.getMessage());
    }

    @Test
    void createNewRegionReturnsValidRegion() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        long tick = 42L;
        Region region = factory.createNewRegion(coord, tick);

        assertNotNull(region);
        // Checks only that validate raises nothing for a fresh region at tick 42; the individual
        // fields are asserted in the tests below.
        assertDoesNotThrow(() -> region.validate());
    }

    @Test
    void createNewRegionAssignsRandomUUID() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region r1 = factory.createNewRegion(coord, 0);
        Region r2 = factory.createNewRegion(coord, 0);

        // Both calls use the same coordinate and tick, so differing ids show the id is not derived
        // from those arguments alone.
        assertNotEquals(r1.getId(), r2.getId());
    }

    @Test
    void createNewRegionUUIDIsNotNull() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        assertNotNull(region.getId());
        assertInstanceOf(UUID.class, region.getId());
    }

    @Test
    void createNewRegionUsesArgumentCoordinate() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 5, -3);
        Region region = factory.createNewRegion(coord, 0);

        // Mixed positive and negative components check that the coordinate is kept as passed,
        // compared with its equals.
        assertEquals(coord, region.getCoordinate());
    }

    @Test
    void createNewRegionStartsActive() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        // A new region is expected directly in ACTIVE; from there the lifecycle table allows only
        // DIRTY or UNLOADING next.
        assertEquals(RegionLifecycleState.ACTIVE, region.getLifecycleState());
    }

    @Test
    void createNewRegionSetsCreatedAtSimulationTick() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        long tick = 12345L;
        Region region = factory.createNewRegion(coord, tick);

        assertEquals(tick, region.getCreatedAtSimulationTick());
    }

    @Test
    void createNewRegionSetsLastUpdatedSimulationTick() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        long tick = 12345L;
        Region region = factory.createNewRegion(coord, tick);

        // Both the creation tick and the last-updated tick equal the argument, so for a new region
        // the two values match.
        assertEquals(tick, region.getLastUpdatedSimulationTick());
    }

    @Test
    void createNewRegionIsDirty() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        // A freshly created region is expected to be dirty already, before any lifecycle
        // transition.
        assertTrue(region.isDirty());
    }

    @Test
    void createNewRegionHasDefaultFlags() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        RegionFlags flags = region.getFlags();
        assertNotNull(flags);
        assertFalse(flags.isHasPlayerActivity());
        assertFalse(flags.isHasHighPollution());
        assertFalse(flags.isHasLowSoilQuality());
        assertFalse(flags.isHasActiveEcosystemEvent());
        assertFalse(flags.isForceLoadedBySimulation());
        // Matches the RegionFlags defaults: all six flags false, including corrupted.
        assertFalse(flags.isCorrupted());
    }

    @Test
    void createNewRegionHasDefaultMetrics() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        RegionMetrics metrics = region.getMetrics();
        assertNotNull(metrics);
        // assertEquals on doubles compares exactly here with no delta, so any change to a default
        // metric value must be matched in these expectations.
        assertEquals(60.0, metrics.getEcosystemHealth());
        assertEquals(0.0, metrics.getPollutionScore());
        assertEquals(60.0, metrics.getSoilQuality());
        assertEquals(60.0, metrics.getWaterQuality());
        assertEquals(50.0, metrics.getVegetationPressure());
        assertEquals(0.0, metrics.getResourceDepletion());
        assertEquals(50.0, metrics.getRecoveryPressure());
    }

    @Test
    void createNewRegionHasEmptyModuleData() {
        RegionCoordinate coord = new RegionCoordinate("overworld", 0, 0);
        Region region = factory.createNewRegion(coord, 0);

        RegionModuleData moduleData = region.getModuleData();
        assertNotNull(moduleData);
        // Module data is expected as a non-null object whose moduleIds collection is empty, not a
        // null placeholder.
        assertTrue(moduleData.moduleIds().isEmpty());
    }

    @Test
    void createNewRegionWorksForDifferentDimensions() {
        RegionCoordinate coordOverworld = new RegionCoordinate("overworld", 0, 0);
        RegionCoordinate coordNether = new RegionCoordinate("the_nether", 1, 2);
        RegionCoordinate coordEnd = new RegionCoordinate("end", -3, -4);

        Region rOverworld = factory.createNewRegion(coordOverworld, 0);
        Region rNether = factory.createNewRegion(coordNether, 0);
        Region rEnd = factory.createNewRegion(coordEnd, 0);

        assertEquals(coordOverworld, rOverworld.getCoordinate());
        assertEquals(coordNether, rNether.getCoordinate());
        assertEquals(coordEnd, rEnd.getCoordinate());

        // Only adjacent pairs are compared; the overworld and end ids are not checked against each
        // other.
        assertNotEquals(rOverworld.getId(), rNether.getId());
        assertNotEquals(rNether.getId(), rEnd.getId());
    }
}
