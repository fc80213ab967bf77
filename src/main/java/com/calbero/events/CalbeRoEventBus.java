package com.calbero.events;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Lightweight event dispatch for The Living World.
 *
 * <p>It provides a simple, low-overhead mechanism for coordinating in-engine events
 * with explicit event types and listener management.</p>
 *
 * <p>Suppression feature: once an event has been dispatched for a simulation tick,
 * further events with the same tick are skipped until the suppression state is cleared
 * or an event for a later tick is dispatched.</p>
 */
public final class CalbeRoEventBus {
    private final Map<String, List<CalbeRoEventListener>> listeners = new ConcurrentHashMap<>();
    private final AtomicInteger publishedCount = new AtomicInteger(0);
    private final Set<Long> suppressedTicks = ConcurrentHashMap.newKeySet();

    /**
     * Creates an empty event bus with no listeners.
     */
    public CalbeRoEventBus() {
    }

    /**
     * Registers a listener for a specific event type.
     *
     * <p>Multiple listeners can be registered for the same event type.
     * Listeners are invoked in registration order.</p>
     *
     * @param eventType non-blank event type to listen for
     * @param listener non-null listener to invoke
     * @throws IllegalArgumentException if eventType is blank or listener is null
     */
    public void register(String eventType, CalbeRoEventListener listener) {
        if (eventType == null || eventType.isBlank()) {
            throw new IllegalArgumentException("eventType must not be null or blank");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // computeIfAbsent creates the list once per type, even under concurrent registration.
        // CopyOnWriteArrayList lets publish iterate a snapshot, so a listener added mid-dispatch
        // first sees the next event.
        listeners.computeIfAbsent(eventType, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Publishes an event to all registered listeners for its type.
     *
     * <p>If no listeners are registered for the event type, the event is silently discarded.
     * Listener exceptions are caught per-listener to prevent one failing listener
     * from blocking other listeners.</p>
     *
     * <p>Suppression: if an event with the same simulation tick has already been
     * dispatched, this event is skipped.</p>
     *
     * @param event non-null event to publish
     * @throws IllegalArgumentException if event is null
     */
    public void publish(CalbeRoEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("event must not be null");
        }

        String eventType = event.eventType();
        // The lookup comes before the suppression check, so an event with no listeners still
        // claims its tick.
        List<CalbeRoEventListener> listenersForType = listeners.getOrDefault(eventType, List.of());

        long tick = event.simulationTick();
        // Suppression is keyed by tick alone, across all event types. After any event at tick 5, a
        // second event at tick 5 is dropped even if its type differs. Suppressed events reach no
        // listener and are not counted.
        if (!suppressedTicks.add(tick)) {
            // Already published this tick, skip to prevent duplication
            return;
        }
        // Discards ticks below the current one. Example: publishing tick 5 and then tick 3 leaves
        // {5, 3}, and a later tick-6 event clears both. An older tick arriving after a newer one
        // is therefore still delivered once.
        suppressedTicks.removeIf(t -> t < tick);

        // Notify all listeners; catch exceptions per-listener
        for (CalbeRoEventListener listener : listenersForType) {
            try {
                // Only Exception is caught. An Error from a listener propagates out of publish,
                // and publishedCount stays unchanged.
                listener.onEvent(event);
            } catch (Exception e) {
                // Silently ignore listener exceptions
            }
        }

        // Counts every event that passed suppression, including events with no listeners.
        publishedCount.incrementAndGet();
    }

    /**
     * Returns the total count of events published so far.
     *
     * <p>This is useful for testing and diagnostics but should not be relied upon
     * for real-time correctness in multi-threaded scenarios.</p>
     *
     * @return non-negative event publish count
     */
    public int getPublishedEventCount() {
        return publishedCount.get();
    }

    /**
     * Returns the number of registered listeners for a specific event type.
     *
     * @param eventType non-blank event type
     * @return non-negative listener count
     * @throws IllegalArgumentException if eventType is blank
     */
    public int getListenerCount(String eventType) {
        if (eventType == null || eventType.isBlank()) {
            throw new IllegalArgumentException("eventType must not be null or blank");
        }
        List<CalbeRoEventListener> typeListeners = listeners.get(eventType);
        return typeListeners != null ? typeListeners.size() : 0;
    }

    /**
     * Returns a snapshot of listener counts by event type.
     *
     * <p>This is for diagnostics and testing; it does not guarantee real-time accuracy
     * in highly concurrent scenarios.</p>
     *
     * @return map of event types to listener counts
     */
    public Map<String, Integer> getAllListenerCounts() {
        // Builds a new map on each call; later registrations do not change a snapshot already
        // returned.
        return listeners.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().size()));
    }

    /**
     * Clears the suppression state (testing and diagnostics only).
     *
     * <p>This is useful for testing suppression behavior across ticks.</p>
     */
    public void clearSuppressionForCurrentTick() {
        suppressedTicks.clear();
    }
}
