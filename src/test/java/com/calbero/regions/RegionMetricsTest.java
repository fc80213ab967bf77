/*
 * JUnit 5 tests that define how RegionMetrics behaves, as seen through its public API only: a
 * defaults() factory against a zero-filled constructor, seven setters that clamp into the 0 to 100
 * range, normalize(), copy(), a seven-argument applyDelta() and one single-field apply method per
 * metric. Each nested class groups one behavior and builds a fresh instance in every test, so no
 * state is shared between tests. Floating-point checks use a tolerance of 0.001, except the
 * constant checks, which compare exactly. The seven metric names checked in toString match the
 * seven getter and setter pairs used throughout.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * Nested classes group the tests by behavior. Because every test creates its own RegionMetrics,
 * JUnit may run them in any order without one test's changes reaching another.
 */
class RegionMetricsTest {

    // ──────────────────────────────────────────────
    // Default values
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Default Values")
    class DefaultValues {

        @Test
        @DisplayName("defaults() returns correct ecosystem health")
        void defaultsEcosystemHealth() {
            // The factory is expected to give ecosystem health, soil quality and water quality 60,
            // the two pressure metrics 50, and pollution and resource depletion 0. Each value is
            // asserted in its own test, so a failure names the exact field that changed.
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(60.0, m.getEcosystemHealth(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct pollution score")
        void defaultsPollutionScore() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(0.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct soil quality")
        void defaultsSoilQuality() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(60.0, m.getSoilQuality(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct water quality")
        void defaultsWaterQuality() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(60.0, m.getWaterQuality(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct vegetation pressure")
        void defaultsVegetationPressure() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(50.0, m.getVegetationPressure(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct resource depletion")
        void defaultsResourceDepletion() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(0.0, m.getResourceDepletion(), 0.001);
        }

        @Test
        @DisplayName("defaults() returns correct recovery pressure")
        void defaultsRecoveryPressure() {
            RegionMetrics m = RegionMetrics.defaults();
            assertEquals(50.0, m.getRecoveryPressure(), 0.001);
        }

        @Test
        @DisplayName("default constructor initializes all fields to 0")
        void defaultConstructorAllZeros() {
            // The no-argument constructor must leave all seven metrics at 0.0, which differs from
            // defaults(). The tests below rely on this zero start whenever they set only some
            // fields.
            RegionMetrics m = new RegionMetrics();
            assertEquals(0.0, m.getEcosystemHealth(), 0.001);
            assertEquals(0.0, m.getPollutionScore(), 0.001);
            assertEquals(0.0, m.getSoilQuality(), 0.001);
            assertEquals(0.0, m.getWaterQuality(), 0.001);
            assertEquals(0.0, m.getVegetationPressure(), 0.001);
            assertEquals(0.0, m.getResourceDepletion(), 0.001);
            assertEquals(0.0, m.getRecoveryPressure(), 0.001);
        }
    }

    // ──────────────────────────────────────────────
    // Clamping behavior (setters)
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Getter and Setter Clamping")
    class GetterSetterClamping {

        /**
         * Only one metric is tried at each bound here. The remaining setters are covered together
         * in allSettersClamp.
         */
        @Test
        @DisplayName("setter clamps values above 100 to 100")
        void setterClampsAboveMax() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(150.0);
            assertEquals(100.0, m.getEcosystemHealth(), 0.001);
        }

        @Test
        @DisplayName("setter clamps values below 0 to 0")
        void setterClampsBelowMin() {
            RegionMetrics m = new RegionMetrics();
            m.setPollutionScore(-50.0);
            assertEquals(0.0, m.getPollutionScore(), 0.001);
        }

        /**
         * Both ends of the range must be kept as given, so the clamp is inclusive: 0.0 stays 0.0
         * and 100.0 stays 100.0.
         */
        @Test
        @DisplayName("setter accepts exact boundary values")
        void setterAcceptsBoundaries() {
            RegionMetrics m = new RegionMetrics();
            m.setSoilQuality(0.0);
            assertEquals(0.0, m.getSoilQuality(), 0.001);
            m.setSoilQuality(100.0);
            assertEquals(100.0, m.getSoilQuality(), 0.001);
        }

        @Test
        @DisplayName("setter accepts normal values")
        void setterAcceptsNormalValues() {
            RegionMetrics m = new RegionMetrics();
            m.setWaterQuality(42.5);
            assertEquals(42.5, m.getWaterQuality(), 0.001);
        }

        /**
         * Covers the three setters not tried above, with worked cases -10 to 0, 200 to 100 and -5
         * to 0.
         */
        @Test
        @DisplayName("all setters clamp correctly")
        void allSettersClamp() {
            RegionMetrics m = new RegionMetrics();
            m.setVegetationPressure(-10.0);
            assertEquals(0.0, m.getVegetationPressure(), 0.001);
            m.setResourceDepletion(200.0);
            assertEquals(100.0, m.getResourceDepletion(), 0.001);
            m.setRecoveryPressure(-5.0);
            assertEquals(0.0, m.getRecoveryPressure(), 0.001);
        }
    }

    // ──────────────────────────────────────────────
    // normalize()
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Normalize")
    class NormalizeTests {

        @Test
        @DisplayName("normalize() clamps values above 100")
        void normalizeClampsAboveMax() {
            // 150 and -20 pass through the setters first, so normalize() sees 100 and 0. The
            // assertions therefore hold whether normalize() or the setter did the clamping.
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(150.0);
            m.setPollutionScore(-20.0);
            // After setters they're already clamped, but test normalize explicitly
            m.normalize();
            assertEquals(100.0, m.getEcosystemHealth(), 0.001);
            assertEquals(0.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("normalize() clamps values below 0")
        void normalizeClampsBelowMin() {
            // The bounds are the reverse of the test above: -50 must end at 0 and 200 must end at
            // 100, again after setter clamping.
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(-50.0);
            m.setPollutionScore(200.0);
            m.normalize();
            assertEquals(0.0, m.getEcosystemHealth(), 0.001);
            assertEquals(100.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("normalize() leaves valid values unchanged")
        void normalizeLeavesValidUnchanged() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(50.0);
            m.setPollutionScore(30.0);
            m.normalize();
            assertEquals(50.0, m.getEcosystemHealth(), 0.001);
            assertEquals(30.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("normalize() returns this for chaining")
        void normalizeReturnsThis() {
            RegionMetrics m = new RegionMetrics();
            RegionMetrics result = m.normalize();
            // Reference equality (==) is used on purpose, because normalize() must return the same
            // object for chained calls, not an equal one.
            assertTrue(result == m, "normalize() should return the same instance");
        }
    }

    // ──────────────────────────────────────────────
    // copy()
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Copy")
    class CopyTests {

        @Test
        @DisplayName("copy() returns independent instance")
        void copyReturnsIndependentInstance() {
            RegionMetrics original = new RegionMetrics();
            original.setEcosystemHealth(80.0);
            original.setPollutionScore(30.0);

            RegionMetrics copy = original.copy();
            assertEquals(80.0, copy.getEcosystemHealth(), 0.001);
            assertEquals(30.0, copy.getPollutionScore(), 0.001);

            // Mutate copy, original should be unchanged
            copy.setEcosystemHealth(90.0);
            // Setting the copy to 90 must leave the original at 80. This shows the two objects do
            // not share state for this field, and every field is copied as a value.
            assertEquals(80.0, original.getEcosystemHealth(), 0.001);
        }

        @Test
        @DisplayName("copy() returns a different object")
        void copyReturnsDifferentObject() {
            RegionMetrics m = new RegionMetrics();
            m.setSoilQuality(75.0);
            RegionMetrics copy = m.copy();
            // assertNotSame compares references, so an equals-based copy that returned this would
            // fail here.
            assertNotSame(m, copy);
        }

        @Test
        @DisplayName("copy() copies all fields")
        void copyAllFields() {
            RegionMetrics original = new RegionMetrics();
            original.setEcosystemHealth(10.0);
            original.setPollutionScore(20.0);
            original.setSoilQuality(30.0);
            original.setWaterQuality(40.0);
            original.setVegetationPressure(50.0);
            original.setResourceDepletion(60.0);
            original.setRecoveryPressure(70.0);

            // Distinct values from 10 to 70 are set first, so any two fields swapped during
            // copying would show up as a mismatch.
            RegionMetrics copy = original.copy();
            assertEquals(original.getEcosystemHealth(), copy.getEcosystemHealth(), 0.001);
            assertEquals(original.getPollutionScore(), copy.getPollutionScore(), 0.001);
            assertEquals(original.getSoilQuality(), copy.getSoilQuality(), 0.001);
            assertEquals(original.getWaterQuality(), copy.getWaterQuality(), 0.001);
            assertEquals(original.getVegetationPressure(), copy.getVegetationPressure(), 0.001);
            assertEquals(original.getResourceDepletion(), copy.getResourceDepletion(), 0.001);
            assertEquals(original.getRecoveryPressure(), copy.getRecoveryPressure(), 0.001);
        }
    }

    // ──────────────────────────────────────────────
    // applyDelta() — batch delta
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Apply Delta")
    class ApplyDeltaTests {

        @Test
        @DisplayName("applyDelta() modifies all fields correctly")
        void applyDeltaAllFields() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(50.0);
            m.setPollutionScore(20.0);
            m.setSoilQuality(80.0);

            // The assertions show the argument order begins with ecosystem health, pollution score
            // and soil quality. Traced: 50+10=60, 20-5=15 and 80+15=95, and the four zero deltas
            // leave the other fields at 0.
            m.applyDelta(10.0, -5.0, 15.0, 0.0, 0.0, 0.0, 0.0);

            assertEquals(60.0, m.getEcosystemHealth(), 0.001);
            assertEquals(15.0, m.getPollutionScore(), 0.001);
            assertEquals(95.0, m.getSoilQuality(), 0.001);
        }

        @Test
        @DisplayName("applyDelta() clamps results above max")
        void applyDeltaClampsAboveMax() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(95.0);
            // 95+20 gives 115, which the result must clamp to 100. Only the final value is
            // checked, not any intermediate one.
            m.applyDelta(20.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            assertEquals(100.0, m.getEcosystemHealth(), 0.001);
        }

        @Test
        @DisplayName("applyDelta() clamps results below min")
        void applyDeltaClampsBelowMin() {
            RegionMetrics m = new RegionMetrics();
            m.setPollutionScore(5.0);
            // 5-10 gives -5, which must clamp to 0, so a negative delta larger than the current
            // value floors at the minimum.
            m.applyDelta(0.0, -10.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            assertEquals(0.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("applyDelta() returns this for chaining")
        void applyDeltaReturnsThis() {
            RegionMetrics m = new RegionMetrics();
            // Zero deltas on a zero-filled instance still have to return the same instance for
            // chaining.
            RegionMetrics result = m.applyDelta(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            assertTrue(result == m);
        }

        @Test
        @DisplayName("applyEcosystemHealthDelta() modifies only ecosystem health")
        void applySingleDelta() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(50.0);
            m.setPollutionScore(30.0);
            // Ecosystem health goes from 50 to 60 while pollution must stay at 30. This shows the
            // single-field method touches no other metric.
            m.applyEcosystemHealthDelta(10.0);
            assertEquals(60.0, m.getEcosystemHealth(), 0.001);
            assertEquals(30.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("applyPollutionScoreDelta() clamps correctly")
        void applySingleDeltaClamps() {
            RegionMetrics m = new RegionMetrics();
            m.setPollutionScore(95.0);
            // 95+20 gives 115, which must clamp to 100, the same upper-bound rule applyDelta
            // follows.
            m.applyPollutionScoreDelta(20.0);
            assertEquals(100.0, m.getPollutionScore(), 0.001);
        }

        @Test
        @DisplayName("applySoilQualityDelta() clamps below min")
        void applySingleDeltaClampsBelow() {
            RegionMetrics m = new RegionMetrics();
            m.setSoilQuality(5.0);
            // 5-10 gives -5, which must clamp to 0.
            m.applySoilQualityDelta(-10.0);
            assertEquals(0.0, m.getSoilQuality(), 0.001);
        }

        @Test
        @DisplayName("applyWaterQualityDelta() works correctly")
        void applyWaterQualityDelta() {
            RegionMetrics m = new RegionMetrics();
            m.setWaterQuality(50.0);
            // 50+25 gives 75. This is an unclamped case that checks plain addition.
            m.applyWaterQualityDelta(25.0);
            assertEquals(75.0, m.getWaterQuality(), 0.001);
        }

        @Test
        @DisplayName("applyVegetationPressureDelta() works correctly")
        void applyVegetationPressureDelta() {
            RegionMetrics m = new RegionMetrics();
            m.setVegetationPressure(30.0);
            // 30-10 gives 20. A negative delta inside the range must simply subtract.
            m.applyVegetationPressureDelta(-10.0);
            assertEquals(20.0, m.getVegetationPressure(), 0.001);
        }

        @Test
        @DisplayName("applyResourceDepletionDelta() works correctly")
        void applyResourceDepletionDelta() {
            RegionMetrics m = new RegionMetrics();
            m.setResourceDepletion(40.0);
            // 40+60 lands exactly on 100. This checks that a sum equal to the maximum is kept, not
            // altered.
            m.applyResourceDepletionDelta(60.0);
            assertEquals(100.0, m.getResourceDepletion(), 0.001);
        }

        @Test
        @DisplayName("applyRecoveryPressureDelta() works correctly")
        void applyRecoveryPressureDelta() {
            RegionMetrics m = new RegionMetrics();
            m.setRecoveryPressure(25.0);
            // 25-15 gives 10, which is inside the range, so no clamping is involved.
            m.applyRecoveryPressureDelta(-15.0);
            assertEquals(10.0, m.getRecoveryPressure(), 0.001);
        }

        @Test
        @DisplayName("individual apply methods return this for chaining")
        void individualApplyMethodsReturnThis() {
            RegionMetrics m = new RegionMetrics();
            // Each call adds 5 to a zero field, and only identity is asserted. All seven
            // single-field methods must return this.
            assertTrue(m.applyEcosystemHealthDelta(5.0) == m);
            assertTrue(m.applyPollutionScoreDelta(5.0) == m);
            assertTrue(m.applySoilQualityDelta(5.0) == m);
            assertTrue(m.applyWaterQualityDelta(5.0) == m);
            assertTrue(m.applyVegetationPressureDelta(5.0) == m);
            assertTrue(m.applyResourceDepletionDelta(5.0) == m);
            assertTrue(m.applyRecoveryPressureDelta(5.0) == m);
        }
    }

    // ──────────────────────────────────────────────
    // Constants
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("Constants")
    class ConstantsTests {

        @Test
        @DisplayName("MIN_VALUE is 0")
        void minValue() {
            // These calls use assertEquals without a delta, so the bounds must equal 0.0 and 100.0
            // exactly.
            assertEquals(0.0, RegionMetrics.MIN_VALUE);
        }

        @Test
        @DisplayName("MAX_VALUE is 100")
        void maxValue() {
            // MAX_VALUE is the upper bound the setter, delta and normalize tests all clamp to.
            assertEquals(100.0, RegionMetrics.MAX_VALUE);
        }
    }

    // ──────────────────────────────────────────────
    // toString()
    // ──────────────────────────────────────────────

    @Nested
    @DisplayName("toString")
    class ToStringTests {

        @Test
        @DisplayName("toString() includes all field names and values")
        void toStringIncludesAllFields() {
            RegionMetrics m = new RegionMetrics();
            m.setEcosystemHealth(60.0);
            m.setPollutionScore(10.0);
            // Only the presence of each field name is checked, not its formatted value. The two
            // setters here do not affect the outcome, and any layout that names all seven fields
            // passes.
            String str = m.toString();
            assertTrue(str.contains("ecosystemHealth"));
            assertTrue(str.contains("pollutionScore"));
            assertTrue(str.contains("soilQuality"));
            assertTrue(str.contains("waterQuality"));
            assertTrue(str.contains("vegetationPressure"));
            assertTrue(str.contains("resourceDepletion"));
            assertTrue(str.contains("recoveryPressure"));
        }

        @Test
        @DisplayName("toString() starts with class name")
        void toStringStartsWithClassName() {
            RegionMetrics m = new RegionMetrics();
            // The prefix must be exactly the simple class name followed by an opening brace. A
            // renamed class or a different delimiter would fail this test.
            assertTrue(m.toString().startsWith("RegionMetrics{"));
        }
    }
}
