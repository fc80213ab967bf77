/*
 * Holds the mutable state of one region: its UUID, its RegionCoordinate, a lifecycle state, the
 * simulation ticks of its creation and last update, a dirty flag, and flag, metric and module-data
 * objects. All six reference fields are kept non-null: the constructor and every reference setter
 * reject null with IllegalArgumentException before assigning, and validate re-checks the same six
 * fields with IllegalStateException. The dirty flag changes only through the constructor,
 * markDirty and clearDirty, and no setter touches it, so a caller that changes a region and wants
 * that tracked calls markDirty itself.
 */
package com.calbero.regions;

import java.util.UUID;

public class Region {
  private UUID id;
  private RegionCoordinate coordinate;
  private RegionLifecycleState lifecycleState;
  /**
   * Stored as given, with no range check; RegionFactory sets it equal to the last-update tick when
   * a region is first built.
   */
  private long createdAtSimulationTick;
  private long lastUpdatedSimulationTick;
  private boolean dirty;
  private RegionFlags flags;
  private RegionMetrics metrics;
  private RegionModuleData moduleData;

  public Region(
      UUID id,
      RegionCoordinate coordinate,
      RegionLifecycleState lifecycleState,
      long createdAtSimulationTick,
      long lastUpdatedSimulationTick,
      boolean dirty,
      RegionFlags flags,
      RegionMetrics metrics,
      RegionModuleData moduleData) {
    // Checks run in parameter order, so when several arguments are null the message names the
    // first; for example, id and coordinate both null reports id.
    if (id == null) {
      throw new IllegalArgumentException("id must not be null");
    }
    if (coordinate == null) {
      throw new IllegalArgumentException("coordinate must not be null");
    }
    if (lifecycleState == null) {
      throw new IllegalArgumentException("lifecycleState must not be null");
    }
    if (flags == null) {
      throw new IllegalArgumentException("flags must not be null");
    }
    if (metrics == null) {
      throw new IllegalArgumentException("metrics must not be null");
    }
    if (moduleData == null) {
      throw new IllegalArgumentException("moduleData must not be null");
    }

    // Fields are assigned only after every check passes, so a rejected call never yields a partly
    // filled object.
    this.id = id;
    this.coordinate = coordinate;
    this.lifecycleState = lifecycleState;
    this.createdAtSimulationTick = createdAtSimulationTick;
    this.lastUpdatedSimulationTick = lastUpdatedSimulationTick;
    this.dirty = dirty;
    this.flags = flags;
    this.metrics = metrics;
    this.moduleData = moduleData;
  }

  public void markDirty() {
    this.dirty = true;
  }

  public void clearDirty() {
    this.dirty = false;
  }

  public boolean isDirty() {
    return dirty;
  }

  /**
   * Overwrites the tick as given; a value lower than the current one or than the creation tick is
   * accepted.
   */
  public void updateLastSimulatedTick(long tick) {
    this.lastUpdatedSimulationTick = tick;
  }

  public void setLifecycleState(RegionLifecycleState state) {
    if (state == null) {
      throw new IllegalArgumentException("lifecycleState must not be null");
    }
    this.lifecycleState = state;
  }

  /**
   * Throws IllegalStateException because it checks the object's own fields rather than an
   * argument. Since the constructor and setters reject null, it passes for any region built and
   * changed through them. RegionFactory calls it right after construction.
   */
  public void validate() {
    if (id == null) {
      throw new IllegalStateException("id must not be null");
    }
    if (coordinate == null) {
      throw new IllegalStateException("coordinate must not be null");
    }
    if (lifecycleState == null) {
      throw new IllegalStateException("lifecycleState must not be null");
    }
    if (flags == null) {
      throw new IllegalStateException("flags must not be null");
    }
    if (metrics == null) {
      throw new IllegalStateException("metrics must not be null");
    }
    if (moduleData == null) {
      throw new IllegalStateException("moduleData must not be null");
    }
  }

  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    if (id == null) {
      throw new IllegalArgumentException("id must not be null");
    }
    this.id = id;
  }

  public RegionCoordinate getCoordinate() {
    return coordinate;
  }

  public void setCoordinate(RegionCoordinate coordinate) {
    if (coordinate == null) {
      throw new IllegalArgumentException("coordinate must not be null");
    }
    this.coordinate = coordinate;
  }

  public RegionLifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public long getCreatedAtSimulationTick() {
    return createdAtSimulationTick;
  }

  public void setCreatedAtSimulationTick(long createdAtSimulationTick) {
    this.createdAtSimulationTick = createdAtSimulationTick;
  }

  public long getLastUpdatedSimulationTick() {
    return lastUpdatedSimulationTick;
  }

  public RegionFlags getFlags() {
    return flags;
  }

  public void setFlags(RegionFlags flags) {
    if (flags == null) {
      throw new IllegalArgumentException("flags must not be null");
    }
    this.flags = flags;
  }

  public RegionMetrics getMetrics() {
    return metrics;
  }

  public void setMetrics(RegionMetrics metrics) {
    if (metrics == null) {
      throw new IllegalArgumentException("metrics must not be null");
    }
    this.metrics = metrics;
  }

  public RegionModuleData getModuleData() {
    return moduleData;
  }

  public void setModuleData(RegionModuleData moduleData) {
    if (moduleData == null) {
      throw new IllegalArgumentException("moduleData must not be null");
    }
    this.moduleData = moduleData;
  }

  /**
   * Prints only id, coordinate and lifecycle state, so two regions that differ only in ticks,
   * dirty flag, flags, metrics or module data print the same.
   */
  @Override
  public String toString() {
    return "Region{id="
        + id
        + ", coordinate="
        + coordinate
        + ", lifecycleState="
        + lifecycleState
        + '}';
  }
}
