/*
 * Checks the transition rules of RegionLifecycleController through its two static methods.
 * canTransition says whether a move between two states is allowed, and transition applies a move
 * to a Region, throwing IllegalStateException for a refused move and IllegalArgumentException for
 * null input. The nested groups cover permitted pairs, refused pairs including every
 * self-transition, null arguments, and the state and dirty flag a Region holds after successful
 * moves. Each test that needs a Region builds a new one with a random id and a chosen starting
 * state, so no test shares state with another.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * I test the region lifecycle controller to verify state-machine correctness.
 * I validate allowed and disallowed transitions, null handling, invalid transition
 * exceptions, and successful transitions with dirty marking.
 */
class RegionLifecycleControllerTest {

    /**
     * Ten source and target pairs that canTransition must accept; together they form a load, edit,
     * save and unload loop, plus a way back from FAILED to LOADING.
     */
    @Nested
    @DisplayName("Allowed transitions")
    class AllowedTransitions {

        @Test
        @DisplayName("UNLOADED -> LOADING is allowed")
        void unloadedToLoading() {
            // canTransition is static and takes only the two states, so these checks need no
            // Region.
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.UNLOADED, RegionLifecycleState.LOADING));
        }

        @Test
        @DisplayName("LOADING -> ACTIVE is allowed")
        void loadingToActive() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.LOADING, RegionLifecycleState.ACTIVE));
        }

        @Test
        @DisplayName("LOADING -> FAILED is allowed")
        void loadingToFailed() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.LOADING, RegionLifecycleState.FAILED));
        }

        @Test
        @DisplayName("ACTIVE -> DIRTY is allowed")
        void activeToDirty() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.ACTIVE, RegionLifecycleState.DIRTY));
        }

        @Test
        @DisplayName("DIRTY -> SAVING is allowed")
        void dirtyToSaving() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.DIRTY, RegionLifecycleState.SAVING));
        }

        @Test
        @DisplayName("SAVING -> ACTIVE is allowed")
        void savingToActive() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.SAVING, RegionLifecycleState.ACTIVE));
        }

        @Test
        @DisplayName("SAVING -> FAILED is allowed")
        void savingToFailed() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.SAVING, RegionLifecycleState.FAILED));
        }

        /**
         * ACTIVE has two tested exits, to DIRTY and to UNLOADING.
         */
        @Test
        @DisplayName("ACTIVE -> UNLOADING is allowed")
        void activeToUnloading() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.ACTIVE, RegionLifecycleState.UNLOADING));
        }

        @Test
        @DisplayName("UNLOADING -> UNLOADED is allowed")
        void unloadingToUnloaded() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.UNLOADING, RegionLifecycleState.UNLOADED));
        }

        /**
         * Among the tested pairs FAILED leads only back to LOADING; failedToUnloaded below expects
         * FAILED to UNLOADED to be refused.
         */
        @Test
        @DisplayName("FAILED -> LOADING is allowed")
        void failedToLoading() {
            assertTrue(RegionLifecycleController.canTransition(
                    RegionLifecycleState.FAILED, RegionLifecycleState.LOADING));
        }
    }

    /**
     * Pairs that canTransition must refuse, plus a check that transition() turns a refused pair
     * into an exception.
     */
    @Nested
    @DisplayName("Disallowed transitions")
    class DisallowedTransitions {

        /**
         * State names are resolved through valueOf inside the test, so this list has to be kept
         * matching the enum constants by hand; a misspelt name would make valueOf throw
         * IllegalArgumentException and end the test with an error, not a failed assertion.
         */
        private static final String[] STATES = {
                "UNLOADED", "LOADING", "ACTIVE", "DIRTY", "SAVING", "FAILED", "UNLOADING"
        };

        @Test
        @DisplayName("Same state is not allowed (no self-transitions)")
        void sameStateNotAllowed() {
            // Tries all seven states against themselves; the loop stops at the first state whose
            // self-transition is accepted.
            for (String state : STATES) {
                assertFalse(RegionLifecycleController.canTransition(
                        RegionLifecycleState.valueOf(state),
                        RegionLifecycleState.valueOf(state)));
            }
        }

        @Test
        @DisplayName("UNLOADED -> ACTIVE is not allowed")
        void unloadedToActive() {
            // UNLOADED may not skip LOADING to reach ACTIVE directly.
            assertFalse(RegionLifecycleController.canTransition(
                    RegionLifecycleState.UNLOADED, RegionLifecycleState.ACTIVE));
        }

        @Test
        @DisplayName("ACTIVE -> LOADING is not allowed")
        void activeToLoading() {
            assertFalse(RegionLifecycleController.canTransition(
                    RegionLifecycleState.ACTIVE, RegionLifecycleState.LOADING));
        }

        @Test
        @DisplayName("FAILED -> UNLOADED is not allowed")
        void failedToUnloaded() {
            assertFalse(RegionLifecycleController.canTransition(
                    RegionLifecycleState.FAILED, RegionLifecycleState.UNLOADED));
        }

        @Test
        @DisplayName("ACTIVE -> SAVING is not allowed")
        void activeToSaving() {
            // ACTIVE cannot reach SAVING directly; it has to pass through DIRTY first, as the
            // full-cycle test below does.
            assertFalse(RegionLifecycleController.canTransition(
                    RegionLifecycleState.ACTIVE, RegionLifecycleState.SAVING));
        }

        @Test
        @DisplayName("All invalid transitions throw IllegalStateException on transition()")
        void invalidTransitionsThrowException() {
            // Checks two moves from ACTIVE, to LOADING and to SAVING, each of which the
            // canTransition tests above expect to be refused.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.ACTIVE, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            assertThrows(IllegalStateException.class, () ->
                    RegionLifecycleController.transition(region, RegionLifecycleState.LOADING));

            // A second fresh region keeps this check apart from whatever the first refused call
            // left on the first region.
            Region region2 = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.ACTIVE, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            assertThrows(IllegalStateException.class, () ->
                    RegionLifecycleController.transition(region2, RegionLifecycleState.SAVING));
        }
    }

    /**
     * Null arguments must be reported as IllegalArgumentException; a NullPointerException or a
     * false result would fail these tests.
     */
    @Nested
    @DisplayName("Null handling")
    class NullHandling {

        @Test
        @DisplayName("canTransition throws IllegalArgumentException for null from")
        void canTransitionNullFrom() {
            assertThrows(IllegalArgumentException.class, () ->
                    RegionLifecycleController.canTransition(null, RegionLifecycleState.ACTIVE));
        }

        @Test
        @DisplayName("canTransition throws IllegalArgumentException for null to")
        void canTransitionNullTo() {
            assertThrows(IllegalArgumentException.class, () ->
                    RegionLifecycleController.canTransition(RegionLifecycleState.UNLOADED, null));
        }

        @Test
        @DisplayName("transition throws IllegalArgumentException for null region")
        void transitionNullRegion() {
            assertThrows(IllegalArgumentException.class, () ->
                    RegionLifecycleController.transition(null, RegionLifecycleState.LOADING));
        }

        @Test
        @DisplayName("transition throws IllegalArgumentException for null target")
        void transitionNullTarget() {
            // A valid UNLOADED region leaves the null target as the only bad argument.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.UNLOADED, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            assertThrows(IllegalArgumentException.class, () ->
                    RegionLifecycleController.transition(region, null));
        }
    }

    @Nested
    @DisplayName("transition() side effects")
    class TransitionSideEffects {

        /**
         * The dirty flag is set by any successful transition, even UNLOADED to LOADING, and it is
         * separate from the DIRTY lifecycle state.
         */
        @Test
        @DisplayName("transition() updates lifecycle state and marks dirty")
        void transitionUpdatesStateAndMarksDirty() {
            // The sixth constructor argument is false, and the assertions below confirm the region
            // starts clean and UNLOADED, so the later checks prove that transition() made both
            // changes.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.UNLOADED, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            assertFalse(region.isDirty());
            assertEquals(RegionLifecycleState.UNLOADED, region.getLifecycleState());

            RegionLifecycleController.transition(region, RegionLifecycleState.LOADING);

            assertEquals(RegionLifecycleState.LOADING, region.getLifecycleState());
            assertTrue(region.isDirty());
        }

        @Test
        @DisplayName("transition() updates state through full load-save-unload cycle")
        void fullCycleTransition() {
            // Each step starts from the previous step's target, so the order matters: leaving out
            // the DIRTY step would make ACTIVE to SAVING a refused move and throw.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.UNLOADED, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            // UNLOADED -> LOADING
            RegionLifecycleController.transition(region, RegionLifecycleState.LOADING);
            assertEquals(RegionLifecycleState.LOADING, region.getLifecycleState());

            // LOADING -> ACTIVE
            RegionLifecycleController.transition(region, RegionLifecycleState.ACTIVE);
            assertEquals(RegionLifecycleState.ACTIVE, region.getLifecycleState());

            // ACTIVE -> DIRTY
            RegionLifecycleController.transition(region, RegionLifecycleState.DIRTY);
            assertEquals(RegionLifecycleState.DIRTY, region.getLifecycleState());

            // DIRTY -> SAVING
            RegionLifecycleController.transition(region, RegionLifecycleState.SAVING);
            assertEquals(RegionLifecycleState.SAVING, region.getLifecycleState());

            // SAVING -> ACTIVE
            RegionLifecycleController.transition(region, RegionLifecycleState.ACTIVE);
            assertEquals(RegionLifecycleState.ACTIVE, region.getLifecycleState());

            // ACTIVE -> UNLOADING
            RegionLifecycleController.transition(region, RegionLifecycleState.UNLOADING);
            assertEquals(RegionLifecycleState.UNLOADING, region.getLifecycleState());

            // UNLOADING -> UNLOADED
            RegionLifecycleController.transition(region, RegionLifecycleState.UNLOADED);
            // Ending in UNLOADED shows the loop returns to the state it started from.
            assertEquals(RegionLifecycleState.UNLOADED, region.getLifecycleState());
        }

        @Test
        @DisplayName("transition() allows FAILED -> LOADING recovery")
        void failedToLoadingRecovery() {
            // The constructor accepts FAILED as a starting state, so the recovery move can be
            // tested without first driving a failure through the controller.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.FAILED, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            RegionLifecycleController.transition(region, RegionLifecycleState.LOADING);
            assertEquals(RegionLifecycleState.LOADING, region.getLifecycleState());
        }

        @Test
        @DisplayName("transition() allows SAVING -> FAILED error path")
        void savingToFailedErrorPath() {
            // Starts ACTIVE and steps through DIRTY to reach SAVING, because ACTIVE to SAVING is
            // refused; the last step then takes the SAVING to FAILED branch and not SAVING to
            // ACTIVE.
            Region region = new Region(
                    UUID.randomUUID(),
                    new RegionCoordinate("minecraft:overworld", 0, 0),
                    RegionLifecycleState.ACTIVE, 0L, 0L, false,
                    new RegionFlags(), new RegionMetrics(), new RegionModuleData());

            RegionLifecycleController.transition(region, RegionLifecycleState.DIRTY);
            assertEquals(RegionLifecycleState.DIRTY, region.getLifecycleState());

            RegionLifecycleController.transition(region, RegionLifecycleState.SAVING);
            assertEquals(RegionLifecycleState.SAVING, region.getLifecycleState());

            // SAVING to FAILED leaves the region in FAILED, and failedToLoadingRecovery shows the
            // way back from there.
            RegionLifecycleController.transition(region, RegionLifecycleState.FAILED);
            assertEquals(RegionLifecycleState.FAILED, region.getLifecycleState());
        }
    }
}
