package com.calbero.core.services;

/**
 * Static registry of all core service keys for the Living World framework.
 * 
 * <p>This class provides typed {@link ServiceKey} instances for all core services.
 * External components use these keys to discover and retrieve services from the
 * {@link ServiceRegistry}.</p>
 * 
 * <p>This class is not instantiable (utility class pattern).
 * This class is pure Java with no Minecraft imports.</p>
 * 
 * <p>Example usage:</p>
 * <pre>
 * ConfigService config = registry.get(CoreServices.CONFIG);
 * </pre>
 * 
 * @see ServiceRegistry
 * @see ServiceKey
 */
public final class CoreServices {
    
    /**
     * Each key is built once here and shared. ServiceKey is a record, so two keys match only when
     * both id and type are equal; a new key with the same id but another class finds nothing.
     * Every key except CONFIG is typed Object, so get returns Object for those and callers must
     * cast to the real service type.
     */
    private CoreServices() {
        // Utility class - prevent instantiation
    }
    
    /**
     * Service key for accessing simulation configuration.
     */
    public static final ServiceKey<ConfigService> CONFIG = 
        new ServiceKey<>("config", ConfigService.class);
    
    /**
     * Service key for accessing the region store (region storage and retrieval).
     */
    public static final ServiceKey<Object> REGIONS = 
        new ServiceKey<>("regions", Object.class);
    
    /**
     * Service key for accessing the simulation manager (tick coordination).
     */
    public static final ServiceKey<Object> SIMULATION = 
        new ServiceKey<>("simulation", Object.class);
    
    /**
     * Service key for accessing persistence services (save/load).
     */
    public static final ServiceKey<Object> PERSISTENCE = 
        new ServiceKey<>("persistence", Object.class);
    
    /**
     * Service key for accessing the event bus service.
     */
    public static final ServiceKey<Object> EVENTS = 
        new ServiceKey<>("events", Object.class);
    
    /**
     * Service key for accessing the module registry.
     */
    public static final ServiceKey<Object> MODULES = 
        new ServiceKey<>("modules", Object.class);
    
    /**
     * Service key for accessing the simulation time service.
     */
    public static final ServiceKey<Object> TIME = 
        new ServiceKey<>("time", Object.class);
    
    /**
     * Service key for accessing the debug service.
     */
    public static final ServiceKey<Object> DEBUG = 
        new ServiceKey<>("debug", Object.class);
    
    /**
     * Service key for accessing the history service.
     */
    public static final ServiceKey<Object> HISTORY = 
        new ServiceKey<>("history", Object.class);
}
