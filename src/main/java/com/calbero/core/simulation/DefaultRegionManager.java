package com.calbero.core.simulation;

import com.calbero.core.services.TimeService;
import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;
import com.calbero.regions.RegionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Default in-memory implementation of {@link RegionManager}.
 *
 * <p>Creates each region on first use through the {@link RegionFactory} at the
 * current simulation tick, and keeps it for later lookups.</p>
 *
 * <p>This implementation has no Minecraft imports.</p>
 */
public class DefaultRegionManager implements RegionManager {
    private final Map<RegionCoordinate, Region> regions = new HashMap<>();
    private final RegionFactory regionFactory;
    private final TimeService timeService;

    /**
     * Create an empty region store.
     *
     * @param regionFactory the factory for new regions
     * @param timeService   the source of the current simulation tick
     */
    public DefaultRegionManager(RegionFactory regionFactory, TimeService timeService) {
        if (regionFactory == null) {
            throw new IllegalArgumentException("regionFactory must not be null");
        }
        if (timeService == null) {
            throw new IllegalArgumentException("timeService must not be null");
        }
        this.regionFactory = regionFactory;
        this.timeService = timeService;
    }

    @Override
    public Optional<Region> resolve(RegionCoordinate coordinate) {
        if (coordinate == null) {
            throw new IllegalArgumentException("coordinate must not be null");
        }
        return Optional.of(regions.computeIfAbsent(coordinate,
            c -> regionFactory.createNewRegion(c, timeService.getSimulationTick())));
    }

    @Override
    public List<Region> resolveAll(List<RegionCoordinate> coordinates) {
        if (coordinates == null) {
            throw new IllegalArgumentException("coordinates must not be null");
        }
        List<Region> result = new ArrayList<>(coordinates.size());
        for (RegionCoordinate coordinate : coordinates) {
            resolve(coordinate).ifPresent(result::add);
        }
        return result;
    }

    @Override
    public void markDirty(Region region) {
        if (region == null) {
            throw new IllegalArgumentException("region must not be null");
        }
        region.markDirty();
    }
}
