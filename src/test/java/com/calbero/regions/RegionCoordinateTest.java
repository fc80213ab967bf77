/*
 * Exercises RegionCoordinate with JUnit 5, using one @Nested class per behaviour: dimension and
 * size validation, block and chunk mapping, region chunk bounds, centre blocks, stableId, equality
 * and hashing, and toString. Most mapping cases use a size of 8 chunks, so a region covers 8
 * chunks or 128 blocks per axis. They sit on both sides of each boundary, including negative ones
 * where floor division differs from truncation. Each test builds its own coordinates, so no state
 * is shared between tests.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class RegionCoordinateTest {

  @Nested
  @DisplayName("dimensionId validation")
  class DimensionIdValidation {

    @Test
    void nullDimensionIdThrows() {
      IllegalArgumentException ex =
          assertThrows(
              IllegalArgumentException.class,
              () -> new RegionCoordinate(null, 0, 0));
      // Only checks that the message names the field, so its other wording can change without
      // breaking the test.
      assertTrue(ex.getMessage().contains("dimensionId"));
    }

    @Test
    void blankDimensionIdThrows() {
      IllegalArgumentException ex =
          assertThrows(
              IllegalArgumentException.class,
              () -> new RegionCoordinate("", 0, 0));
      assertTrue(ex.getMessage().contains("dimensionId"));
    }

    @Test
    void whitespaceOnlyDimensionIdThrows() {
      // Passes because the constructor uses isBlank, which treats a string of spaces as blank;
      // isEmpty alone would accept it.
      IllegalArgumentException ex =
          assertThrows(
              IllegalArgumentException.class,
              () -> new RegionCoordinate("   ", 0, 0));
      assertTrue(ex.getMessage().contains("dimensionId"));
    }

    @Test
    void validDimensionIdAccepted() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      assertEquals("overworld", rc.dimensionId());
    }
  }

  @Nested
  @DisplayName("regionSizeChunks validation")
  class RegionSizeValidation {

    @Test
    void zeroRegionSizeThrows() {
      // The check is size < 1, so zero is the largest rejected size and 1, tested below, is the
      // smallest accepted one.
      assertThrows(
          IllegalArgumentException.class,
          () -> RegionCoordinate.fromChunk("overworld", 0, 0, 0));
    }

    @Test
    void negativeRegionSizeThrows() {
      assertThrows(
          IllegalArgumentException.class,
          () -> RegionCoordinate.fromChunk("overworld", 0, 0, -1));
    }

    @Test
    void oneRegionSizeAccepted() {
      // With size 1 each region is one chunk, so region indices equal chunk indices: floorDiv(5,
      // 1) = 5.
      RegionCoordinate rc = RegionCoordinate.fromChunk("overworld", 5, 5, 1);
      assertEquals(5, rc.x());
      assertEquals(5, rc.z());
    }
  }

  @Nested
  @DisplayName("fromBlock coordinate mapping")
  class FromBlockMapping {

    @Test
    void blockZeroZeroMapsToRegionZeroZero() {
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", 0, 0, 8);
      assertEquals(0, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void block127_127MapsToRegionZeroZero() {
      // Block 127 is chunk floorDiv(127, 16) = 7, and chunk 7 is region floorDiv(7, 8) = 0, making
      // it the last block of region 0.
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", 127, 127, 8);
      assertEquals(0, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void block128ZeroMapsToRegionOneZero() {
      // Block 128 is chunk 8 and so region 1, the first block past region 0.
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", 128, 0, 8);
      assertEquals(1, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void blockMinusOneZeroMapsToRegionMinusOneZero() {
      // Block -1 is chunk floorDiv(-1, 16) = -1 and region -1; truncating division would have put
      // it in region 0.
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", -1, 0, 8);
      assertEquals(-1, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void blockMinus128ZeroMapsToRegionMinusOneZero() {
      // Block -128 is chunk -8, which is still region -1 since floorDiv(-8, 8) = -1; it is the
      // first block of that region.
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", -128, 0, 8);
      assertEquals(-1, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void blockMinus129ZeroMapsToRegionMinusTwoZero() {
      // Block -129 is chunk floorDiv(-129, 16) = -9, and floorDiv(-9, 8) = -2, so it is the last
      // block of region -2.
      RegionCoordinate rc = RegionCoordinate.fromBlock("overworld", -129, 0, 8);
      assertEquals(-2, rc.x());
      assertEquals(0, rc.z());
    }
  }

  @Nested
  @DisplayName("fromChunk coordinate mapping")
  class FromChunkMapping {

    @Test
    void chunkZeroZeroMapsToRegionZeroZero() {
      RegionCoordinate rc = RegionCoordinate.fromChunk("overworld", 0, 0, 8);
      assertEquals(0, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void chunkSevenSevenMapsToRegionZeroZero() {
      // With size 8, chunk 7 is the last chunk of region 0; chunk 8 in the next test starts region
      // 1.
      RegionCoordinate rc = RegionCoordinate.fromChunk("overworld", 7, 7, 8);
      assertEquals(0, rc.x());
      assertEquals(0, rc.z());
    }

    @Test
    void chunkEightEightMapsToRegionOneOne() {
      RegionCoordinate rc = RegionCoordinate.fromChunk("overworld", 8, 8, 8);
      assertEquals(1, rc.x());
      assertEquals(1, rc.z());
    }

    @Test
    void chunkMinusOneMinusOneMapsToRegionMinusOneMinusOne() {
      RegionCoordinate rc = RegionCoordinate.fromChunk("overworld", -1, -1, 8);
      assertEquals(-1, rc.x());
      assertEquals(-1, rc.z());
    }
  }

  @Nested
  @DisplayName("minChunkX / minChunkZ / maxChunkX / maxChunkZ")
  class ChunkBoundaryMethods {

    @Test
    void regionZeroBoundariesWithSizeEight() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      assertEquals(0, rc.minChunkX(8));
      assertEquals(0, rc.minChunkZ(8));
      assertEquals(7, rc.maxChunkX(8));
      assertEquals(7, rc.maxChunkZ(8));
    }

    @Test
    void regionOneBoundariesWithSizeEight() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 1, 1);
      // Region 1 covers chunks 1 * 8 = 8 through 2 * 8 - 1 = 15.
      assertEquals(8, rc.minChunkX(8));
      assertEquals(8, rc.minChunkZ(8));
      assertEquals(15, rc.maxChunkX(8));
      assertEquals(15, rc.maxChunkZ(8));
    }

    @Test
    void regionMinusOneBoundariesWithSizeEight() {
      RegionCoordinate rc = new RegionCoordinate("overworld", -1, -1);
      // Region -1 covers chunks -1 * 8 = -8 through 0 * 8 - 1 = -1, meeting region 0 with no gap.
      assertEquals(-8, rc.minChunkX(8));
      assertEquals(-8, rc.minChunkZ(8));
      assertEquals(-1, rc.maxChunkX(8));
      assertEquals(-1, rc.maxChunkZ(8));
    }

    @Test
    void invalidRegionSizeThrowsInBoundaryMethods() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      // Each boundary method is checked with its own invalid size, covering both zero and negative
      // values.
      assertThrows(IllegalArgumentException.class, () -> rc.minChunkX(0));
      assertThrows(IllegalArgumentException.class, () -> rc.minChunkZ(-1));
      assertThrows(IllegalArgumentException.class, () -> rc.maxChunkX(0));
      assertThrows(IllegalArgumentException.class, () -> rc.maxChunkZ(-5));
    }
  }

  @Nested
  @DisplayName("centerBlockX / centerBlockZ")
  class CenterBlockMethods {

    @Test
    void centerOfRegionZero() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      assertEquals(63, rc.centerBlockX(8));
      assertEquals(63, rc.centerBlockZ(8));
    }

    @Test
    void centerOfRegionOne() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 1, 1);
      // Region 1 covers chunks 8 to 15, which is blocks 128 to 255, and floorDiv(128 + 255, 2) =
      // floorDiv(383, 2) = 191.
      assertEquals(191, rc.centerBlockX(8));
      assertEquals(191, rc.centerBlockZ(8));
    }

    @Test
    void centerOfRegionMinusOne() {
      RegionCoordinate rc = new RegionCoordinate("overworld", -1, -1);
      // min block = -8 * 16 = -128, max block = 0 * 16 - 1 = -1
      // center is rounded down: floorDiv(-128 + -1, 2) = floorDiv(-129, 2) = -65
      assertEquals(-65, rc.centerBlockX(8));
      assertEquals(-65, rc.centerBlockZ(8));
    }

    @Test
    void invalidRegionSizeThrowsInCenterMethods() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      // Both centre methods validate the size first, so even the region at 0, 0 throws.
      assertThrows(IllegalArgumentException.class, () -> rc.centerBlockX(0));
      assertThrows(IllegalArgumentException.class, () -> rc.centerBlockZ(-1));
    }
  }

  @Nested
  @DisplayName("stableId")
  class StableIdTests {

    @Test
    void stableIdIsStable() {
      // Compares two calls on the same instance; the exact output is pinned by the format tests
      // below.
      RegionCoordinate rc = new RegionCoordinate("overworld", 1, -2);
      String id1 = rc.stableId();
      String id2 = rc.stableId();
      assertEquals(id1, id2);
    }

    @Test
    void stableIdFormat() {
      RegionCoordinate rc = new RegionCoordinate("the_nether", 3, 5);
      assertEquals("the_nether:3:5", rc.stableId());
    }

    @Test
    void negativeCoordinatesInStableId() {
      RegionCoordinate rc = new RegionCoordinate("overworld", -1, -2);
      assertEquals("overworld:-1:-2", rc.stableId());
    }
  }

  @Nested
  @DisplayName("HashMap key compatibility")
  class HashMapKeyTests {

    @Test
    void worksAsHashMapKey() {
      // key2 is a separate instance equal in value to key1, so the lookup succeeds only because
      // record equality compares values, not identity.
      Map<RegionCoordinate, String> map = new HashMap<>();
      RegionCoordinate key1 = new RegionCoordinate("overworld", 0, 0);
      RegionCoordinate key2 = new RegionCoordinate("overworld", 0, 0);
      RegionCoordinate key3 = new RegionCoordinate("overworld", 1, 0);

      map.put(key1, "value1");
      assertEquals("value1", map.get(key2));
      // key3 is absent, so get returns null, which differs from value1.
      assertNotEquals("value1", map.get(key3));
    }

    @Test
    void equalsAndHashCodeContract() {
      RegionCoordinate rc1 = new RegionCoordinate("overworld", 0, 0);
      RegionCoordinate rc2 = new RegionCoordinate("overworld", 0, 0);

      assertEquals(rc1, rc2);
      assertEquals(rc1.hashCode(), rc2.hashCode());
    }

    @Test
    void notEqualToDifferentDimension() {
      RegionCoordinate rc1 = new RegionCoordinate("overworld", 0, 0);
      RegionCoordinate rc2 = new RegionCoordinate("nether", 0, 0);

      // The dimension takes part in equality, so the same x and z in another dimension is a
      // different key.
      assertFalse(rc1.equals(rc2));
    }

    @Test
    void notEqualToDifferentType() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      // Comparing with another type must return false rather than throw.
      assertFalse(rc.equals("not a region coordinate"));
    }

    @Test
    void nullSafeEquals() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 0, 0);
      // equals(null) must return false rather than throw.
      assertFalse(rc.equals(null));
    }
  }

  @Nested
  @DisplayName("toString")
  class ToStringTests {

    @Test
    void toStringContainsAllFields() {
      RegionCoordinate rc = new RegionCoordinate("overworld", 1, -3);
      String s = rc.toString();
      // Checks substrings only, so field order and separators in the output are not fixed by this
      // test.
      assertTrue(s.contains("RegionCoordinate"));
      assertTrue(s.contains("overworld"));
      assertTrue(s.contains("x=1"));
      assertTrue(s.contains("z=-3"));
    }

    @Test
    void toStringShouldNotThrow() {
      RegionCoordinate rc = new RegionCoordinate("the_end", 0, 0);
      assertDoesNotThrow(() -> rc.toString());
    }
  }
}
