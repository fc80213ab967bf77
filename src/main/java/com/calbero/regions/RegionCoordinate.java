/*
 * Names a region by dimension and a pair of region-grid indices, and converts between block, chunk
 * and region grids: a chunk is 16 blocks wide and a region is regionSizeChunks chunks wide. Every
 * method that takes a region size rejects values below 1 before any arithmetic. Math.floorDiv
 * rounds toward negative infinity, so negative coordinates land in the region below them rather
 * than in region 0. As a record it gets equals and hashCode over all three components, which lets
 * it serve as a map key.
 */
package com.calbero.regions;

public record RegionCoordinate(String dimensionId, int x, int z) {

  private static final int CHUNK_SIZE = 16;

  public RegionCoordinate(String dimensionId, int x, int z) {
    if (dimensionId == null || dimensionId.isBlank()) {
      throw new IllegalArgumentException("dimensionId must not be null or blank");
    }
    this.dimensionId = dimensionId;
    this.x = x;
    this.z = z;
  }

  public static RegionCoordinate fromChunk(
      String dimensionId, int chunkX, int chunkZ, int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    // Example with size 8: chunk -1 gives floorDiv(-1, 8) = -1, where plain division would give 0
    // and merge chunks -1 and 0 into one region.
    int regionX = Math.floorDiv(chunkX, regionSizeChunks);
    int regionZ = Math.floorDiv(chunkZ, regionSizeChunks);
    return new RegionCoordinate(dimensionId, regionX, regionZ);
  }

  public static RegionCoordinate fromBlock(
      String dimensionId, int blockX, int blockZ, int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    int chunkX = Math.floorDiv(blockX, CHUNK_SIZE);
    int chunkZ = Math.floorDiv(blockZ, CHUNK_SIZE);
    return fromChunk(dimensionId, chunkX, chunkZ, regionSizeChunks);
  }

  private static void validateRegionSize(int regionSizeChunks) {
    if (regionSizeChunks < 1) {
      throw new IllegalArgumentException(
          "regionSizeChunks must be >= 1, got: " + regionSizeChunks);
    }
  }

  public int minChunkX(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    return x() * regionSizeChunks;
  }

  public int minChunkZ(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    return z() * regionSizeChunks;
  }

  public int maxChunkX(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    // This is one chunk before the next region's first chunk; for x = -1 and size 8 it is 0 * 8 -
    // 1 = -1.
    return (x() + 1) * regionSizeChunks - 1;
  }

  public int maxChunkZ(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    return (z() + 1) * regionSizeChunks - 1;
  }

  public int centerBlockX(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    // A region spans an even number of blocks, so the midpoint is rounded down: for x = 0 and size
    // 8, blocks 0 to 127 give floorDiv(127, 2) = 63.
    int minBlockX = minChunkX(regionSizeChunks) * CHUNK_SIZE;
    int maxBlockX = (maxChunkX(regionSizeChunks) + 1) * CHUNK_SIZE - 1;
    return Math.floorDiv(minBlockX + maxBlockX, 2);
  }

  public int centerBlockZ(int regionSizeChunks) {
    validateRegionSize(regionSizeChunks);
    int minBlockZ = minChunkZ(regionSizeChunks) * CHUNK_SIZE;
    int maxBlockZ = (maxChunkZ(regionSizeChunks) + 1) * CHUNK_SIZE - 1;
    return Math.floorDiv(minBlockZ + maxBlockZ, 2);
  }

  public String stableId() {
    return dimensionId() + ":" + x() + ":" + z();
  }

  @Override
  public String toString() {
    return "RegionCoordinate{dimensionId='" + dimensionId() + "', x=" + x() + ", z=" + z() + '}';
  }
}
