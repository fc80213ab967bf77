package com.calbero.core.services;

import com.calbero.config.SimulationConfig;

/**
 * Service interface for accessing and managing simulation configuration.
 * 
 * <p>This service wraps the internal {@link SimulationConfig} configuration
 * and provides a service-oriented access pattern for the Living World framework.</p>
 * 
 * <p>Use this service to access simulation settings without directly depending
 * on the config classes.</p>
 * 
 * @see SimulationConfig
 */
public interface ConfigService {
    /**
     * Get the current simulation configuration object.
     *
     * @return the simulation config
     */
    SimulationConfig getSimulationConfig();

    /**
     * Reload configuration from the backing store.
     */
    void reload();

    /**
     * Validate the current configuration.
     * 
     * <p>Checks that all configuration values are within acceptable ranges.</p>
     * 
     * @throws RuntimeException if any configuration value is invalid
     */
    default void validate() {
        // Only IllegalArgumentException from the config's own validate is wrapped. Any other
        // runtime exception escapes unwrapped, so a caller catching RuntimeException sees both
        // kinds.
        try {
            getSimulationConfig().validate();
        } catch (IllegalArgumentException e) {
            // The original exception is kept as the cause, so its message still names the failing
            // value.
            throw new RuntimeException("Configuration validation failed", e);
        }
    }
}
