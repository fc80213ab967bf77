package com.calbero.debug;

/**
 * Logical diagnostic categories used for structured bootstrap and runtime logs.
 *
 * <p>Categories are intentionally small and explicit so startup and later
 * debugging output can share a consistent vocabulary.</p>
 */
public enum DiagnosticCategory {
    /**
     * Startup, activation, and registration-phase diagnostics.
     */
    BOOTSTRAP("Bootstrap"),

    /**
     * Configuration loading and validation diagnostics.
     */
    CONFIG("Config"),

    /**
     * Region and chunk-region tracking diagnostics.
     */
    REGIONS("Regions"),

    /**
     * Simulation scheduling and execution diagnostics.
     */
    SIMULATION("Simulation"),

    /**
     * Persistence and migration diagnostics.
     */
    PERSISTENCE("Persistence"),

    /**
     * Event-bus publication and subscription diagnostics.
     */
    EVENTS("Events"),

    /**
     * Developer command and command-binding diagnostics.
     */
    COMMANDS("Commands"),

    /**
     * Client-server synchronization and networking diagnostics.
     */
    NETWORKING("Networking"),

    /**
     * Platform adapter diagnostics.
     */
    PLATFORM("Platform"),

    /**
     * Ecological service and coordinator diagnostics.
     */
    ECOSYSTEM("Ecosystem"),

    /**
     * Vegetation service-specific diagnostics.
     */
    VEGETATION("Vegetation"),

    /**
     * Soil service-specific diagnostics.
     */
    SOIL("Soil"),

    /**
     * Water service-specific diagnostics.
     */
    WATER("Water"),

    /**
     * Resource service-specific diagnostics.
     */
    RESOURCES("Resources"),

    /**
     * Pollution service-specific diagnostics.
     */
    POLLUTION("Pollution"),

    /**
     * Recovery service-specific diagnostics.
     */
    RECOVERY("Recovery"),

    /**
     * World-effect application service diagnostics.
     */
    WORLD_EFFECTS("WorldEffects"),

    /**
     * Development and validation workflows.
     */
    TESTING("Testing");

    /**
     * This is the text inside the brackets of category-prefixed log lines; SIMULATION appears as
     * "[Simulation]". Changing a label changes existing log output and anything that matches on
     * it.
     */
    private final String displayName;

    /**
     * Enum constructors are implicitly private, so each constant's label is fixed at class load
     * and never changes at runtime.
     */
    DiagnosticCategory(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the human-friendly label used in log output.
     *
     * @return display label for this category.
     */
    public String displayName() {
        return displayName;
    }
}
