package com.calbero.core;

/**
 * Core identity constants and fundamental configuration values for the Living World framework.
 * 
 * <p>This class contains platform-independent constants that define the core identity,
 * version, and fundamental settings of the Living World mod.</p>
 */
public final class CalbeRoConstants {
    
    /**
     * Only static constants live here. A region of 8 chunks at 16 blocks per chunk is 128 blocks
     * per side, or 64 chunks in total. The 100-tick interval equals 5 seconds only while the
     * server holds 20 ticks per second.
     */
    private CalbeRoConstants() {
        // Utility class - prevent instantiation
    }
    
    /**
     * The unique identifier for the Living World mod.
     */
    public static final String MOD_ID = "calbero";
    
    /**
     * The human-readable name of the Living World mod.
     */
    public static final String MOD_NAME = "Living World";
    
    /**
     * Current version of the core schema and data formats.
     */
    public static final int CURRENT_CORE_SCHEMA_VERSION = 1;
    
    /**
     * Default region size in chunks (16x16 blocks per chunk).
     * Each region covers a square area of this many chunks.
     * Value: 8 chunks = 128 blocks in each dimension.
     */
    public static final int DEFAULT_REGION_SIZE_CHUNKS = 8;
    
    /**
     * Default simulation update interval in ticks.
     * Value: 100 ticks ~ 5 seconds at 20 TPS.
     */
    public static final int DEFAULT_SIMULATION_INTERVAL_TICKS = 100;
}
