package com.calbero.events;

/**
 * Lightweight, immutable event contract for The Living World runtime messaging.
 *
 * <p>Events are value carriers that describe a specific occurrence with three mandatory
 * fields: event type (routing key), simulation tick (timing), and source module (origin).
 * Additional data can be embedded via subclasses or records.</p>
 *
 * <p>Implementation note: Event implementations should be immutable value objects.
 * For modern Java (17+), {@code record} types are ideal; older implementations can use
 * a final class with validation in the constructor.</p>
 */
public interface CalbeRoEvent {
    /**
     * Returns the event type identifier for routing and listener matching.
     *
     * @return non-blank event type string
     */
    String eventType();

    /**
     * Returns the simulation tick when this event occurred (non-negative).
     *
     * @return non-negative simulation tick count
     */
    long simulationTick();

    /**
     * Returns the source module identifier that created this event.
     *
     * @return non-blank source module identifier
     */
    String sourceModuleId();
}
