/*
 * Builds a new Region at the given coordinate with a random UUID, ACTIVE lifecycle state, creation
 * and last-update ticks both set to simulationTick, dirty set to true, and fresh default flags,
 * metrics and module data, then runs validate before returning it.
 */
package com.calbero.regions;

import java.util.UUID;

public class RegionFactory {

  public Region createNewRegion(
      RegionCoordinate coordinate, long simulationTick) {
    if (coordinate == null) {
      throw new IllegalArgumentException("coordinate must not be null");
    }

    UUID id = UUID.randomUUID();
    RegionLifecycleState lifecycleState = RegionLifecycleState.ACTIVE;
    boolean dirty = true;
    RegionFlags flags = new RegionFlags();
    RegionMetrics metrics = RegionMetrics.defaults();
    RegionModuleData moduleData = new RegionModuleData();

    Region region = new Region(
        id,
        coordinate,
        lifecycleState,
        simulationTick,
        simulationTick,
        dirty,
        flags,
        metrics,
        moduleData);

    region.validate();

    return region;
  }
}
