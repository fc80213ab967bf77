package com.calbero.config;

import com.calbero.core.services.ConfigService;
import com.calbero.debug.DiagnosticCategory;
import com.calbero.debug.CalbeRoLogger;

/**
 * Default {@link ConfigService} implementation backed by a {@link SimulationConfig}.
 *
 * <p>Loads default values on construction and validates the configuration.
 * Calls {@link SimulationConfig#validate()} on every reload to enforce
 * safety constraints.
 *
 * @see SimulationConfig#validate()
 */
public class DefaultConfigService implements ConfigService {

    /**
     * Replaced as a whole by reload(); holders of the previous object keep that object.
     */
    private SimulationConfig config;

    /**
     * Creates a new service with default configuration.
     * Validates the defaults immediately.
     *
     * @throws RuntimeException if the default configuration fails validation
     */
    public DefaultConfigService() {
        this.config = new SimulationConfig();
        // An invalid default set makes construction throw, so the mod cannot start with it.
        validate();
    }

    @Override
    public SimulationConfig getSimulationConfig() {
        return config;
    }

    @Override
    public void reload() {
        // Rebuilds from defaults and replaces the field before validating, so a failing check
        // leaves the new object in place.
        this.config = new SimulationConfig();
        validate();
    }

    @Override
    public void validate() {
        try {
            config.validate();
            CalbeRoLogger.info(DiagnosticCategory.CONFIG, "Configuration validated successfully: " + config);
        } catch (IllegalArgumentException e) {
            CalbeRoLogger.error(DiagnosticCategory.CONFIG, "Configuration validation failed", e);
            throw new RuntimeException("Configuration validation failed", e);
        }
    }
}
