/*
 * Tests RegionFlags in nested groups covering default state, each getter and setter pair, copy
 * independence, the split made by clearTransientFlags, and the toString format. Every test builds
 * its own instance, so no state is shared between tests. Each setter test writes true and then
 * false, which catches a setter that only ever sets one value or a getter reading the wrong field.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class RegionFlagsTest {

    // --- Default values ---

    @Nested
    @DisplayName("Default values")
    class DefaultValues {

        @Test
        void allFlagsDefaultToFalse() {
            // A new instance relies on Java's false default for boolean fields, since RegionFlags
            // assigns none.
            RegionFlags flags = new RegionFlags();

            assertFalse(flags.isHasPlayerActivity());
            assertFalse(flags.isHasHighPollution());
            assertFalse(flags.isHasLowSoilQuality());
            assertFalse(flags.isHasActiveEcosystemEvent());
            assertFalse(flags.isForceLoadedBySimulation());
            assertFalse(flags.isCorrupted());
        }

        @Test
        void instanceIsNotNull() {
            RegionFlags flags = new RegionFlags();
            // A constructor result is never null in Java, so this only confirms that construction
            // raises nothing.
            assertNotNull(flags);
        }
    }

    // --- Getters and Setters ---

    @Nested
    @DisplayName("Getters and Setters")
    class GetterSetterTests {

        @Test
        void hasPlayerActivity() {
            RegionFlags flags = new RegionFlags();
            flags.setHasPlayerActivity(true);
            assertTrue(flags.isHasPlayerActivity());
            flags.setHasPlayerActivity(false);
            assertFalse(flags.isHasPlayerActivity());
        }

        @Test
        void hasHighPollution() {
            RegionFlags flags = new RegionFlags();
            flags.setHasHighPollution(true);
            assertTrue(flags.isHasHighPollution());
            flags.setHasHighPollution(false);
            assertFalse(flags.isHasHighPollution());
        }

        @Test
        void hasLowSoilQuality() {
            RegionFlags flags = new RegionFlags();
            flags.setHasLowSoilQuality(true);
            assertTrue(flags.isHasLowSoilQuality());
            flags.setHasLowSoilQuality(false);
            assertFalse(flags.isHasLowSoilQuality());
        }

        @Test
        void hasActiveEcosystemEvent() {
            RegionFlags flags = new RegionFlags();
            flags.setHasActiveEcosystemEvent(true);
            assertTrue(flags.isHasActiveEcosystemEvent());
            flags.setHasActiveEcosystemEvent(false);
            assertFalse(flags.isHasActiveEcosystemEvent());
        }

        @Test
        void forceLoadedBySimulation() {
            RegionFlags flags = new RegionFlags();
            flags.setForceLoadedBySimulation(true);
            assertTrue(flags.isForceLoadedBySimulation());
            flags.setForceLoadedBySimulation(false);
            assertFalse(flags.isForceLoadedBySimulation());
        }

        @Test
        void corrupted() {
            RegionFlags flags = new RegionFlags();
            // corrupted is one of the four flags that clearTransientFlags keeps; here only plain
            // get and set are exercised.
            flags.setCorrupted(true);
            assertTrue(flags.isCorrupted());
            flags.setCorrupted(false);
            assertFalse(flags.isCorrupted());
        }
    }

    // --- copy() ---

    @Nested
    @DisplayName("copy()")
    class CopyTests {

        @Test
        void copyReturnsIndependentInstance() {
            RegionFlags original = new RegionFlags();
            // Two flags are set so the source is not a default instance; this test checks identity
            // only, and the next one checks values.
            original.setHasPlayerActivity(true);
            original.setCorrupted(true);

            RegionFlags copy = original.copy();

            assertNotNull(copy);
            // assertNotSame compares references, so it fails only if copy returns the same object.
            assertNotSame(original, copy);
        }

        @Test
        void copyPreservesAllFlagValues() {
            // All six are set to true so that any field copy forgets to carry shows up as false in
            // the copy.
            RegionFlags original = new RegionFlags();
            original.setHasPlayerActivity(true);
            original.setHasHighPollution(true);
            original.setHasLowSoilQuality(true);
            original.setHasActiveEcosystemEvent(true);
            original.setForceLoadedBySimulation(true);
            original.setCorrupted(true);

            RegionFlags copy = original.copy();

            assertTrue(copy.isHasPlayerActivity());
            assertTrue(copy.isHasHighPollution());
            assertTrue(copy.isHasLowSoilQuality());
            assertTrue(copy.isHasActiveEcosystemEvent());
            assertTrue(copy.isForceLoadedBySimulation());
            assertTrue(copy.isCorrupted());
        }

        @Test
        void modifyingCopyDoesNotAffectOriginal() {
            RegionFlags original = new RegionFlags();
            original.setHasPlayerActivity(true);
            original.setCorrupted(false);

            RegionFlags copy = original.copy();
            // Flips both values on the copy in opposite directions, then checks that the original
            // kept true and false respectively.
            copy.setHasPlayerActivity(false);
            copy.setCorrupted(true);

            assertTrue(original.isHasPlayerActivity());
            assertFalse(original.isCorrupted());
        }
    }

    // --- clearTransientFlags() ---

    @Nested
    @DisplayName("clearTransientFlags()")
    class ClearTransientFlagTests {

        @Test
        void clearsTransientFlagsOnly() {
            RegionFlags flags = new RegionFlags();
            flags.setHasPlayerActivity(true);
            flags.setHasActiveEcosystemEvent(true);
            flags.setHasHighPollution(true);
            flags.setHasLowSoilQuality(true);
            flags.setForceLoadedBySimulation(true);
            // All six start true so both the cleared group and the preserved group are observable
            // after the call.
            flags.setCorrupted(true);

            // Afterwards only hasPlayerActivity and hasActiveEcosystemEvent should be false. A
            // flag added to the clearing must have its assertion moved from the preserved group to
            // the cleared group.
            flags.clearTransientFlags();

            // Transient flags cleared
            assertFalse(flags.isHasPlayerActivity());
            assertFalse(flags.isHasActiveEcosystemEvent());

            // Non-transient flags preserved
            assertTrue(flags.isHasHighPollution());
            assertTrue(flags.isHasLowSoilQuality());
            assertTrue(flags.isForceLoadedBySimulation());
            assertTrue(flags.isCorrupted());
        }

        @Test
        void safeToCallWhenAllFlagsAlreadyFalse() {
            RegionFlags flags = new RegionFlags();

            // Calling on a default instance must not throw, and both transient flags stay false.
            flags.clearTransientFlags();

            assertFalse(flags.isHasPlayerActivity());
            assertFalse(flags.isHasActiveEcosystemEvent());
        }
    }

    // --- toString ---

    @Nested
    @DisplayName("toString")
    class ToStringTests {

        @Test
        void toStringContainsFlagNames() {
            RegionFlags flags = new RegionFlags();
            flags.setHasPlayerActivity(true);

            String s = flags.toString();

            // Matches name=value substrings rather than the whole string, so field order and the
            // surrounding braces can change without failing this test.
            assertTrue(s.contains("hasPlayerActivity=true"));
            assertTrue(s.contains("corrupted=false"));
        }
    }
}
