package com.calbero.core.services;

/**
 * A typed key for service registry lookups.
 * 
 * <p>This record provides type safety when retrieving services from the registry.
 * Instead of strings, services are identified using keys that specify both the ID
 * and the service type.</p>
 * 
 * <p>This record is immutable and validates its components on construction.</p>
 * 
 * @param <T> the service type
 * @param id the service identifier (must not be null or blank)
 * @param serviceType the class object for the service type (must not be null)
 */
public record ServiceKey<T>(String id, Class<T> serviceType) {
    
    /**
     * Canonical constructor with validation.
     * 
     * @throws IllegalArgumentException if id is null/blank or serviceType is null
     */
    public ServiceKey(String id, Class<T> serviceType) {
        // Whitespace-only ids are rejected along with null and empty ones.
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("Service key id must not be null or blank");
        }
        // toString calls serviceType.getName(), and record equality compares the type, so a type
        // is always required.
        if (serviceType == null) {
            throw new IllegalArgumentException("Service key serviceType must not be null");
        }
        this.id = id;
        this.serviceType = serviceType;
    }
    
    @Override
    public String toString() {
        // Prints the full class name, e.g. ServiceKey{id='config',
        // type='com.calbero.core.services.ConfigService'}.
        return "ServiceKey{" +
                "id='" + id + "'" +
                ", type='" + serviceType.getName() + "'" +
                '}';
    }
}
