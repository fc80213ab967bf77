package com.calbero.events;

/**
 * Immutable base implementation of {@link CalbeRoEvent}.
 *
 * <p>Provides a simple, lightweight event carrier that captures the event type,
 * simulation tick, and source module.</p>
 */
public final class BaseCalbeRoEvent implements CalbeRoEvent {
    /**
     * All fields are final and checked in the constructor, so an instance never holds a null or
     * blank identifier. equals is not overridden, so two events with the same fields are still
     * distinct.
     */
    private final String eventType;
    private final long simulationTick;
    private final String sourceModuleId;

    /**
     * Creates an immutable event.
     *
     * @param eventType non-blank logical event type
     * @param simulationTick non-negative simulation tick
     * @param sourceModuleId non-blank source module identifier
     * @throws IllegalArgumentException if validation fails
     */
    public BaseCalbeRoEvent(String eventType, long simulationTick, String sourceModuleId) {
        // isBlank also rejects whitespace-only strings such as "  ".
        if (eventType == null || eventType.isBlank()) {
            throw new IllegalArgumentException("eventType must not be null or blank");
        }
        // Tick 0 is accepted; only negative values fail.
        if (simulationTick < 0L) {
            throw new IllegalArgumentException("simulationTick must not be negative");
        }
        if (sourceModuleId == null || sourceModuleId.isBlank()) {
            throw new IllegalArgumentException("sourceModuleId must not be null or blank");
        }

        this.eventType = eventType;
        this.simulationTick = simulationTick;
        this.sourceModuleId = sourceModuleId;
    }

    @Override
    public String eventType() {
        return eventType;
    }

    @Override
    public long simulationTick() {
        return simulationTick;
    }

    @Override
    public String sourceModuleId() {
        return sourceModuleId;
    }

    /**
     * Returns a debug string representation of this event.
     *
     * @return human-readable event summary
     */
    @Override
    public String toString() {
        return "BaseCalbeRoEvent{" +
                "eventType='" + eventType + '\'' +
                ", simulationTick=" + simulationTick +
                ", sourceModuleId='" + sourceModuleId + '\'' +
                '}';
    }
}
