/*
 * Exercises SimulationConfig as a plain object with no services or game types involved. Each test
 * builds a fresh instance with the no-argument constructor, optionally changes fields through
 * setters, and then reads a getter, calls validate, or inspects toString, so no state is shared
 * and test order does not matter. Lower-bounded fields are checked at the boundary value 1 and
 * just below it, and the cross-field rule is checked on both sides. Setter tests never call
 * validate; they only check that each value comes back from its getter.
 */
package com.calbero.config;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * Tests for {@link SimulationConfig}.
 *
 * <p>Tests default values, validation with good and bad values,
 * and cross-field constraints between emergencyStopMilliseconds/maxMillisecondsPerCycle.
 */
class SimulationConfigTest {

    // ========================================================
    // Default values
    // ========================================================

    @Nested
    @DisplayName("Default values")
    class DefaultValues {

        /**
         * The expected 8 is not written in SimulationConfig but taken from
         * CalbeRoConstants.DEFAULT_REGION_SIZE_CHUNKS, so changing that constant breaks this test
         * and the toString test below.
         */
        @Test
        void defaultRegionSizeChunks() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertEquals(8, config.getRegionSizeChunks());
        }

        /**
         * As with region size, 100 comes from CalbeRoConstants.DEFAULT_SIMULATION_INTERVAL_TICKS
         * rather than from a literal in the config class.
         */
        @Test
        void defaultSimulationIntervalTicks() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertEquals(100, config.getSimulationIntervalTicks());
        }

        @Test
        void defaultMaxRegionsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertEquals(50, config.getMaxRegionsPerCycle());
        }

        @Test
        void defaultMaxMillisecondsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertEquals(25, config.getMaxMillisecondsPerCycle());
        }

        /**
         * The default 40 against the default budget of 25 is what lets an untouched config pass
         * the cross-field check in validate.
         */
        @Test
        void defaultEmergencyStopMilliseconds() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertEquals(40, config.getEmergencyStopMilliseconds());
        }

        @Test
        void defaultEnableDebugCommands() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertTrue(config.isEnableDebugCommands());
        }

        @Test
        void defaultEnableProfiler() {
            SimulationConfig config = new SimulationConfig();
            Assertions.assertTrue(config.isEnableProfiler());
        }
    }

    // ========================================================
    // Validation with valid values
    // ========================================================

    @Nested
    @DisplayName("Validation with valid values")
    class ValidValues {

        /**
         * validate returns nothing, so passing means only that no exception escaped; JUnit reports
         * any thrown exception as a failure.
         */
        @Test
        void defaultsAreValid() {
            SimulationConfig config = new SimulationConfig();
            config.validate(); // should not throw
        }

        /**
         * The bound checks use a strict "< 1", so 1 is the lowest accepted value; the invalid
         * tests below probe 0 and negatives.
         */
        @Test
        void minimumRegionSizeChunks() {
            SimulationConfig config = new SimulationConfig();
            config.setRegionSizeChunks(1);
            config.validate();
        }

        @Test
        void minimumSimulationIntervalTicks() {
            SimulationConfig config = new SimulationConfig();
            config.setSimulationIntervalTicks(1);
            config.validate();
        }

        @Test
        void minimumMaxRegionsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxRegionsPerCycle(1);
            config.validate();
        }

        /**
         * A budget of 1 also keeps the default emergency stop of 40 valid, since 40 is at least 1.
         */
        @Test
        void minimumMaxMillisecondsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxMillisecondsPerCycle(1);
            config.validate();
        }

        /**
         * validate reads only the final field values, so the order of the two setters does not
         * matter; 25 against 25 passes because the check rejects only strictly smaller values.
         */
        @Test
        void emergencyStopEqualsMaxMilliseconds() {
            SimulationConfig config = new SimulationConfig();
            config.setEmergencyStopMilliseconds(25);
            config.setMaxMillisecondsPerCycle(25);
            config.validate();
        }

        /**
         * 50 against 25 passes the cross-field check with room to spare.
         */
        @Test
        void emergencyStopGreaterThanMaxMilliseconds() {
            SimulationConfig config = new SimulationConfig();
            config.setEmergencyStopMilliseconds(50);
            config.setMaxMillisecondsPerCycle(25);
            config.validate();
        }
    }

    // ========================================================
    // Validation with invalid values
    // ========================================================

    @Nested
    @DisplayName("Validation with invalid values")
    class InvalidValues {

        /**
         * Zero fails the first check in validate, so no later field is ever examined.
         */
        @Test
        void zeroRegionSizeChunks() {
            SimulationConfig config = new SimulationConfig();
            config.setRegionSizeChunks(0);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        @Test
        void negativeRegionSizeChunks() {
            SimulationConfig config = new SimulationConfig();
            config.setRegionSizeChunks(-5);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        @Test
        void zeroSimulationIntervalTicks() {
            SimulationConfig config = new SimulationConfig();
            config.setSimulationIntervalTicks(0);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        @Test
        void negativeSimulationIntervalTicks() {
            SimulationConfig config = new SimulationConfig();
            config.setSimulationIntervalTicks(-10);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        /**
         * The two earlier checks pass on their defaults, so the exception here comes from the
         * third check.
         */
        @Test
        void zeroMaxRegionsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxRegionsPerCycle(0);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        @Test
        void negativeMaxRegionsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxRegionsPerCycle(-1);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        /**
         * The fourth check throws before the cross-field comparison runs, though 40 against 0
         * would have passed it anyway.
         */
        @Test
        void zeroMaxMillisecondsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxMillisecondsPerCycle(0);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        @Test
        void negativeMaxMillisecondsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxMillisecondsPerCycle(-10);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        /**
         * Every single-field check passes here; only 20 being below 25 triggers the exception,
         * which isolates the cross-field rule.
         */
        @Test
        void emergencyStopLessThanMaxMilliseconds() {
            SimulationConfig config = new SimulationConfig();
            config.setEmergencyStopMilliseconds(20);
            config.setMaxMillisecondsPerCycle(25);
            Assertions.assertThrows(IllegalArgumentException.class, config::validate);
        }

        /**
         * With 10 and 30, validate builds a message naming both fields with their values in
         * parentheses; the test checks only the field names, so wording around them may change
         * freely.
         */
        @Test
        void emergencyStopMessageContainsValues() {
            SimulationConfig config = new SimulationConfig();
            config.setEmergencyStopMilliseconds(10);
            config.setMaxMillisecondsPerCycle(30);
            IllegalArgumentException exception = Assertions.assertThrows(
                    IllegalArgumentException.class,
                    config::validate);
            Assertions.assertTrue(exception.getMessage().contains("emergencyStopMilliseconds"));
            Assertions.assertTrue(exception.getMessage().contains("maxMillisecondsPerCycle"));
        }
    }

    // ========================================================
    // Setter tests
    // ========================================================

    @Nested
    @DisplayName("Setters")
    class Setters {

        /**
         * Setters store values without checking them, so this test needs no validate call.
         */
        @Test
        void setRegionSizeChunks() {
            SimulationConfig config = new SimulationConfig();
            config.setRegionSizeChunks(16);
            Assertions.assertEquals(16, config.getRegionSizeChunks());
        }

        @Test
        void setSimulationIntervalTicks() {
            SimulationConfig config = new SimulationConfig();
            config.setSimulationIntervalTicks(50);
            Assertions.assertEquals(50, config.getSimulationIntervalTicks());
        }

        @Test
        void setMaxRegionsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxRegionsPerCycle(100);
            Assertions.assertEquals(100, config.getMaxRegionsPerCycle());
        }

        @Test
        void setMaxMillisecondsPerCycle() {
            SimulationConfig config = new SimulationConfig();
            config.setMaxMillisecondsPerCycle(50);
            Assertions.assertEquals(50, config.getMaxMillisecondsPerCycle());
        }

        /**
         * Any value is stored as given; 60 with the default budget of 25 would also pass
         * validation, but that is not checked here.
         */
        @Test
        void setEmergencyStopMilliseconds() {
            SimulationConfig config = new SimulationConfig();
            config.setEmergencyStopMilliseconds(60);
            Assertions.assertEquals(60, config.getEmergencyStopMilliseconds());
        }

        /**
         * validate never reads the two boolean flags, so setter tests like this are their only
         * coverage.
         */
        @Test
        void setEnableDebugCommandsFalse() {
            SimulationConfig config = new SimulationConfig();
            config.setEnableDebugCommands(false);
            Assertions.assertFalse(config.isEnableDebugCommands());
        }

        @Test
        void setEnableProfilerFalse() {
            SimulationConfig config = new SimulationConfig();
            config.setEnableProfiler(false);
            Assertions.assertFalse(config.isEnableProfiler());
        }
    }

    // ========================================================
    // toString
    // ========================================================

    @Test
    @DisplayName("toString should not throw")
    void toStringShouldNotThrow() {
        // toString concatenates every field in declaration order; the substring checks tie the
        // output to the class name and the two constant-backed defaults, leaving the format of the
        // remaining fields free to change.
        SimulationConfig config = new SimulationConfig();
        String result = config.toString();
        Assertions.assertTrue(result.contains("SimulationConfig"));
        Assertions.assertTrue(result.contains("regionSizeChunks=8"));
        Assertions.assertTrue(result.contains("simulationIntervalTicks=100"));
    }
}
