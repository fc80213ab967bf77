package com.calbero.core.simulation;

import com.calbero.regions.Region;
import com.calbero.regions.RegionCoordinate;

import java.util.List;
import java.util.Optional;

/**
 * Service for resolving and managing regions.
 * 
 * <p>This interface has no Minecraft imports — it uses only core models and plain Java types.</p>
 */
public interface RegionManager {
    /**
     * Resolve a region by its coordinate.
     * 
     * @param coordinate the region coordinate
     * @return Optional containing the region if available, empty otherwise
     */
    Optional<Region> resolve(RegionCoordinate coordinate);

    /**
     * Resolve multiple regions at once.
     * 
     * @param coordinates list of region coordinates
     * @return list of resolved regions
     */
    List<Region> resolveAll(List<RegionCoordinate> coordinates);

    /**
     * Mark a region as dirty (needing persistence/update).
     * 
     * @param region the region to mark dirty
     */
    void markDirty(Region region);
}
