package com.calbero.core.services;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Registry for core services in the Living World framework.
 * 
 * <p>This registry stores service instances using typed {@link ServiceKey} lookup.
 * Once locked, no new services can be registered.</p>
 * 
 * <p>This class is not thread-safe.</p>
 * 
 * <p>Example usage:</p>
 * <pre>
 * ServiceRegistry registry = new ServiceRegistry();
 * registry.register(CoreServices.CONFIG, configService);
 * registry.lock();
 * ConfigService config = registry.get(CoreServices.CONFIG);
 * </pre>
 */
public final class ServiceRegistry {
    /**
     * Not final, because lock() swaps this map for a read-only copy. Lookups use record equality,
     * so both id and type must match.
     */
    private Map<ServiceKey<?>, Object> services = new HashMap<>();
    private boolean locked = false;
    
    /**
     * Register a service instance with a typed key.
     * 
     * @param key the service key
     * @param service the service instance
     * @param <T> the service type
     * @throws IllegalArgumentException if key or service is null
     * @throws IllegalStateException if registry is locked or service with this key already exists
     */
    public <T> void register(ServiceKey<T> key, T service) {
        // Null checks come before the lock check, so a null key or service reports
        // IllegalArgumentException even after lock.
        if (key == null) {
            throw new IllegalArgumentException("Service key must not be null");
        }
        if (service == null) {
            throw new IllegalArgumentException("Service instance must not be null for key: " + key);
        }
        if (locked) {
            throw new IllegalStateException(
                "Cannot register services after the registry is locked"
            );
        }
        // A duplicate is refused, not replaced; the first registration for a key stays in force.
        if (services.containsKey(key)) {
            throw new IllegalStateException(
                "A service with key " + key + " is already registered"
            );
        }
        services.put(key, service);
    }
    
    /**
     * Get a service instance by key.
     * 
     * @param key the service key
     * @param <T> the service type
     * @return the service instance
     * @throws IllegalArgumentException if key is null
     * @throws IllegalStateException if no service is registered for the key
     */
    @SuppressWarnings("unchecked")
    public <T> T get(ServiceKey<T> key) {
        if (key == null) {
            throw new IllegalArgumentException("Service key must not be null");
        }
        // Null here means absent, which holds because register never stores null.
        Object service = services.get(key);
        if (service == null) {
            throw new IllegalStateException(
                "No service registered for key: " + key
            );
        }
        // This cast is not checked at runtime; it holds because register accepts only a T for a
        // ServiceKey<T>.
        return (T) service;
    }
    
    /**
     * Find a service instance by key (optional).
     * 
     * @param key the service key
     * @param <T> the service type
     * @return Optional containing the service, or empty if not found
     * @throws IllegalArgumentException if key is null
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> find(ServiceKey<T> key) {
        if (key == null) {
            throw new IllegalArgumentException("Service key must not be null");
        }
        // Same lookup as get, but an absent service gives an empty Optional instead of an
        // exception.
        return Optional.ofNullable((T) services.get(key));
    }
    
    /**
     * Check if a service is registered for a key.
     * 
     * @param key the service key
     * @return true if a service is registered for this key
     * @throws IllegalArgumentException if key is null
     */
    public boolean isRegistered(ServiceKey<?> key) {
        if (key == null) {
            throw new IllegalArgumentException("Service key must not be null");
        }
        return services.containsKey(key);
    }
    
    /**
     * Get the number of registered services.
     * 
     * @return count of services
     */
    public int getServiceCount() {
        return services.size();
    }
    
    /**
     * Lock the registry.
     * Once locked, no new services can be registered.
     */
    public void lock() {
        // The flag makes register refuse new entries. The copy below also makes the map itself
        // read-only.
        this.locked = true;
        // Entries registered before lock are copied, so lookups keep working afterwards. Calling
        // lock twice just copies again.
        this.services = Collections.unmodifiableMap(new HashMap<>(services));
    }
    
    /**
     * Check if the registry is locked.
     * 
     * @return true if the registry is locked
     */
    public boolean isLocked() {
        return locked;
    }
}
