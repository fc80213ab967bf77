package com.calbero.regions;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Typed container for module-specific data, keyed by module identifier.
 * <p>
 * Mutable — not thread-safe.
 * </p>
 */
public class RegionModuleData {
    private Map<String, Object> moduleData = new HashMap<>();

    // ──────────────────────────────────────────────
    // Mutation
    // ──────────────────────────────────────────────

    /**
     * Stores data for a specific module.
     *
     * @param moduleId unique module identifier
     * @param data     the module's data object
     * @throws IllegalArgumentException if moduleId is null or blank, or data is null
     */
    public void put(String moduleId, Object data) {
        if (moduleId == null || moduleId.isBlank()) {
            throw new IllegalArgumentException("moduleId must not be null or blank");
        }
        if (data == null) {
            throw new IllegalArgumentException("Data for module '" + moduleId + "' must not be null");
        }
        // Replaces any earlier data for the same id. Ids are kept as given, not trimmed, so "a"
        // and " a" are different keys.
        moduleData.put(moduleId, data);
    }

    // ──────────────────────────────────────────────
    // Retrieval
    // ──────────────────────────────────────────────

    /**
     * Retrieves data for a specific module, cast to the expected type.
     *
     * @param moduleId unique module identifier
     * @param type     expected type of the data
     * @return the data as the specified type, or empty if not found or wrong type
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(String moduleId, Class<T> type) {
        if (moduleId == null || moduleId.isBlank()) {
            throw new IllegalArgumentException("moduleId must not be null or blank");
        }
        Object value = moduleData.get(moduleId);
        // Null is never stored, because put rejects it, so null here always means no entry.
        if (value == null) return Optional.empty();
        // A value of the wrong type gives empty instead of a ClassCastException, so callers cannot
        // tell it from a missing entry without contains.
        if (!type.isInstance(value)) return Optional.empty();
        return Optional.of((T) value);
    }

    /**
     * Checks if data exists for the given module.
     *
     * @param moduleId unique module identifier
     * @return true if module data exists
     */
    public boolean contains(String moduleId) {
        if (moduleId == null || moduleId.isBlank()) {
            throw new IllegalArgumentException("moduleId must not be null or blank");
        }
        return moduleData.containsKey(moduleId);
    }

    /**
     * Returns all module IDs that have stored data.
     *
     * @return unmodifiable set of module IDs
     */
    public Set<String> moduleIds() {
        // Copies the keys before wrapping, so the returned set is a snapshot: later puts in this
        // container do not show up in it.
        return Collections.unmodifiableSet(new HashSet<>(moduleData.keySet()));
    }

    // ──────────────────────────────────────────────
    // Copy semantics
    // ──────────────────────────────────────────────

    /**
     * Shallow copy of this container.
     *
     * @return a new container with the same module data references
     */
    public RegionModuleData copyShallow() {
        RegionModuleData copy = new RegionModuleData();
        // Data objects are shared, not copied, so changing one is visible through both containers;
        // a later put in either one does not affect the other.
        copy.moduleData.putAll(this.moduleData);
        return copy;
    }
}
