package com.calbero.core.simulation;

import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;

import java.util.Optional;

/**
 * Persistence service for saving and loading regions.
 */
public interface PersistenceService {
    /**
     * Save a region to persistent storage.
     *
     * @param region the region to save
     */
    void save(Region region);

    /**
     * Load a region from persistent storage.
     *
     * @param coordinate the region coordinate
     * @return Optional containing the loaded region
     */
    Optional<Region> load(RegionCoordinate coordinate);

    /**
     * Check if migration is supported for region schema versions.
     *
     * @return true if migration is supported
     */
    boolean supportsMigration();
}
