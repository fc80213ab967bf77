/*
 * Exercises ServiceRegistry through nested groups, and each test builds its own registry, so no
 * state carries over between tests. The groups cover round trips through register, get, find and
 * isRegistered, null-argument rejection, duplicate-key rejection, the lock that closes
 * registration, and the exception get raises for an absent key. Several checks match fragments of
 * exception messages, so they depend on the text in ServiceRegistry staying in step.
 */
package com.calbero.core.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class ServiceRegistryTest {

    // ==================== Registration & Retrieval ====================

    @Nested
    @DisplayName("Registration and retrieval")
    class RegistrationAndRetrieval {

        @Test
        void registerAndGet() {
            ServiceRegistry registry = new ServiceRegistry();
            // The id and the class together form the lookup identity, because ServiceKey is a
            // record whose generated equality compares both components.
            ServiceKey<String> key = new ServiceKey<>("test-service", String.class);
            
            registry.register(key, "hello");
            
            String result = registry.get(key);
            // get casts the stored Object back to the key's type parameter, so the String comes
            // back with no cast at the call site.
            assertEquals("hello", result);
        }

        @Test
        void findReturnsPresentService() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<Integer> key = new ServiceKey<>("test-service-2", Integer.class);
            
            registry.register(key, 42);
            
            Optional<Integer> found = registry.find(key);
            assertTrue(found.isPresent());
            // The cast unboxes the Integer so both sides of the assertion compare as int values.
            assertEquals(42, (int) found.get());
        }

        @Test
        void findReturnsEmptyForUnregistered() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<Boolean> key = new ServiceKey<>("unregistered", Boolean.class);
            
            // find wraps the map lookup in Optional.ofNullable, so an absent key yields an empty
            // Optional instead of the IllegalStateException that get would throw.
            Optional<Boolean> found = registry.find(key);
            
            assertFalse(found.isPresent());
        }

        @Test
        void isRegisteredReturnsTrueAfterRegistration() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<Object> key = new ServiceKey<>("test-service-3", Object.class);
            
            // A plain Object is enough here, since register rejects only null instances and does
            // no type check beyond the key's generic parameter.
            registry.register(key, new Object());
            
            assertTrue(registry.isRegistered(key));
        }

        @Test
        void isRegisteredReturnsFalseForUnregistered() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<Number> key = new ServiceKey<>("unregistered-2", Number.class);
            
            assertFalse(registry.isRegistered(key));
        }
    }

    // ==================== Null Argument Validation ====================

    @Nested
    @DisplayName("Null argument validation")
    class NullArgumentValidation {

        @Test
        void registerWithNullKeyThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            
            // register checks the key for null before anything else, so the
            // IllegalArgumentException comes even though the service is non-null.
            assertThrows(
                IllegalArgumentException.class,
                () -> registry.register(null, "service")
            );
        }

        @Test
        void registerWithNullServiceThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key = new ServiceKey<>("null-service", String.class);
            
            // The null-service check runs before the lock and duplicate checks, so a fresh
            // unlocked registry is enough to reach it.
            assertThrows(
                IllegalArgumentException.class,
                () -> registry.register(key, null)
            );
        }

        @Test
        void getWithNullKeyThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            
            assertThrows(
                IllegalArgumentException.class,
                () -> registry.get(null)
            );
        }

        @Test
        void findWithNullKeyThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            
            // A null key is not treated as merely absent: find rejects it before touching the map
            // rather than returning an empty Optional.
            assertThrows(
                IllegalArgumentException.class,
                () -> registry.find(null)
            );
        }

        @Test
        void isRegisteredWithNullKeyThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            
            // isRegistered likewise throws rather than answering false for a null key.
            assertThrows(
                IllegalArgumentException.class,
                () -> registry.isRegistered(null)
            );
        }
    }

    // ==================== Duplicate Registration Rejection ====================

    @Nested
    @DisplayName("Duplicate registration rejection")
    class DuplicateRegistrationRejection {

        @Test
        void duplicateKeyThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key = new ServiceKey<>("duplicate", String.class);
            
            registry.register(key, "first");
            
            // The second register finds an equal key through containsKey and throws
            // IllegalStateException, leaving the first value in place.
            IllegalStateException exception = assertThrows(
                IllegalStateException.class,
                () -> registry.register(key, "second")
            );
            // Matches the tail of the message "A service with key ... is already registered".
            assertTrue(exception.getMessage().contains("already registered"));
        }

        @Test
        void differentKeysDoNotConflict() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key1 = new ServiceKey<>("key-1", String.class);
            // Different ids make unequal keys, so both entries sit side by side in the map and
            // each get returns its own value.
            ServiceKey<Integer> key2 = new ServiceKey<>("key-2", Integer.class);
            
            registry.register(key1, "hello");
            registry.register(key2, 42);
            
            assertEquals("hello", registry.get(key1));
            assertEquals(42, registry.get(key2));
        }
    }

    // ==================== Lock Mechanism ====================

    @Nested
    @DisplayName("Lock mechanism")
    class LockMechanism {

        @Test
        void isLockedReturnsFalseByDefault() {
            ServiceRegistry registry = new ServiceRegistry();
            
            assertFalse(registry.isLocked());
        }

        @Test
        void lockSetsLockedState() {
            ServiceRegistry registry = new ServiceRegistry();
            
            // Locking an empty registry is allowed; lock sets the flag and replaces the map with
            // an unmodifiable copy of whatever entries exist.
            registry.lock();
            
            assertTrue(registry.isLocked());
        }

        @Test
        void registerAfterLockThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            registry.lock();
            
            ServiceKey<String> key = new ServiceKey<>("after-lock", String.class);
            
            IllegalStateException exception = assertThrows(
                IllegalStateException.class,
                () -> registry.register(key, "service")
            );
            // The non-null key and service get past the argument checks and reach the lock check,
            // whose message contains the fragment "locked".
            assertTrue(exception.getMessage().contains("locked"));
        }

        @Test
        void registerBeforeLockThenRegisterAfterThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key1 = new ServiceKey<>("before-lock", String.class);
            
            registry.register(key1, "before");
            // Services registered before the lock survive it, because lock copies the existing
            // entries into the frozen map.
            registry.lock();
            
            ServiceKey<Integer> key2 = new ServiceKey<>("after-lock-2", Integer.class);
            
            assertThrows(
                IllegalStateException.class,
                () -> registry.register(key2, 42)
            );
        }

        @Test
        void getAndFindWorkAfterLock() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key = new ServiceKey<>("locked-service", String.class);
            
            registry.register(key, "locked");
            registry.lock();
            
            // Lookups now read the unmodifiable copy made by lock, so get and find keep working
            // after registration is closed.
            assertEquals("locked", registry.get(key));
            assertTrue(registry.find(key).isPresent());
        }
    }

    // ==================== get() throws ISE for missing ====================

    @Nested
    @DisplayName("get() throws IllegalStateException for missing service")
    class GetMissingThrows {

        @Test
        void getUnregisteredServiceThrows() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key = new ServiceKey<>("missing", String.class);
            
            IllegalStateException exception = assertThrows(
                IllegalStateException.class,
                () -> registry.get(key)
            );
            // Matches the start of the message "No service registered for key: ...", which get
            // builds when the map lookup returns null.
            assertTrue(exception.getMessage().contains("No service registered"));
        }
    }

    // ==================== Pure Java Plain Test ====================

    @Nested
    @DisplayName("Plain Java - no Minecraft imports")
    class PlainJava {

        @Test
        void registryIsPureJava() {
            ServiceRegistry registry = new ServiceRegistry();
            ServiceKey<String> key = new ServiceKey<>("plain", String.class);
            
            registry.register(key, "test");
            // Same round trip as registerAndGet, using only JDK types for the key's class and the
            // stored service.
            assertEquals("test", registry.get(key));
        }
    }
}
