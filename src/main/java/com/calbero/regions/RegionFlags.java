/*
 * Holds six independent boolean markers for a region, and all of them are false on construction
 * because no field has an initializer. Callers toggle them through setters and take a detached
 * snapshot with copy. clearTransientFlags resets only the player-activity and ecosystem-event
 * markers, while the other four persist.
 */
package com.calbero.regions;

public class RegionFlags {

    private boolean hasPlayerActivity;
    private boolean hasHighPollution;
    private boolean hasLowSoilQuality;
    private boolean hasActiveEcosystemEvent;
    private boolean forceLoadedBySimulation;
    private boolean corrupted;

    public boolean isHasPlayerActivity() {
        return hasPlayerActivity;
    }

    public void setHasPlayerActivity(boolean hasPlayerActivity) {
        this.hasPlayerActivity = hasPlayerActivity;
    }

    public boolean isHasHighPollution() {
        return hasHighPollution;
    }

    public void setHasHighPollution(boolean hasHighPollution) {
        this.hasHighPollution = hasHighPollution;
    }

    public boolean isHasLowSoilQuality() {
        return hasLowSoilQuality;
    }

    public void setHasLowSoilQuality(boolean hasLowSoilQuality) {
        this.hasLowSoilQuality = hasLowSoilQuality;
    }

    public boolean isHasActiveEcosystemEvent() {
        return hasActiveEcosystemEvent;
    }

    public void setHasActiveEcosystemEvent(boolean hasActiveEcosystemEvent) {
        this.hasActiveEcosystemEvent = hasActiveEcosystemEvent;
    }

    public boolean isForceLoadedBySimulation() {
        return forceLoadedBySimulation;
    }

    public void setForceLoadedBySimulation(boolean forceLoadedBySimulation) {
        this.forceLoadedBySimulation = forceLoadedBySimulation;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public void setCorrupted(boolean corrupted) {
        this.corrupted = corrupted;
    }

    /**
     * Builds a new instance and assigns each of the six fields directly, bypassing the setters. A
     * field added to the class must also be added here, or copies will silently keep it false.
     */
    public RegionFlags copy() {
        RegionFlags copy = new RegionFlags();
        copy.hasPlayerActivity = this.hasPlayerActivity;
        copy.hasHighPollution = this.hasHighPollution;
        copy.hasLowSoilQuality = this.hasLowSoilQuality;
        copy.hasActiveEcosystemEvent = this.hasActiveEcosystemEvent;
        copy.forceLoadedBySimulation = this.forceLoadedBySimulation;
        copy.corrupted = this.corrupted;
        return copy;
    }

    /**
     * Resets only hasPlayerActivity and hasActiveEcosystemEvent, so the pollution, soil,
     * force-load and corrupted values survive. Calling it when both are already false changes
     * nothing.
     */
    public void clearTransientFlags() {
        this.hasPlayerActivity = false;
        this.hasActiveEcosystemEvent = false;
    }

    @Override
    public String toString() {
        // Emits name=value pairs for all six fields. The tests search for substrings such as
        // hasPlayerActivity=true, so renaming a label here breaks them.
        return "RegionFlags{hasPlayerActivity=" + hasPlayerActivity
                + ", hasHighPollution=" + hasHighPollution
                + ", hasLowSoilQuality=" + hasLowSoilQuality
                + ", hasActiveEcosystemEvent=" + hasActiveEcosystemEvent
                + ", forceLoadedBySimulation=" + forceLoadedBySimulation
                + ", corrupted=" + corrupted + "}";
    }
}
