/*
 * Holds seven environmental scores for a region, each kept between MIN_VALUE and MAX_VALUE, that
 * is 0 to 100. Every setter and every delta method passes its result through clamp, so
 * out-of-range input is cut to the nearest bound and never rejected. The delta methods change this
 * object in place and return it for chaining, while copy() gives a separate object with the same
 * values. The no-argument constructor leaves every score at zero, and defaults() fills in a
 * starting profile from the private constants instead.
 */
package com.calbero.regions;

public class RegionMetrics {
    private double ecosystemHealth;
    private double pollutionScore;
    private double soilQuality;
    private double waterQuality;
    private double vegetationPressure;
    private double resourceDepletion;
    private double recoveryPressure;

    public static final double MIN_VALUE = 0.0;
    public static final double MAX_VALUE = 100.0;

    /**
     * Leaves all seven scores at 0.0, not at the defaults() values; the tests build their regions
     * with this constructor.
     */
    public RegionMetrics() {}

    public double getEcosystemHealth() { return ecosystemHealth; }
    /**
     * Setters clamp instead of throwing: setting 150 stores 100 and setting -3 stores 0.
     */
    public void setEcosystemHealth(double ecosystemHealth) { this.ecosystemHealth = clamp(ecosystemHealth); }
    public double getPollutionScore() { return pollutionScore; }
    public void setPollutionScore(double pollutionScore) { this.pollutionScore = clamp(pollutionScore); }
    public double getSoilQuality() { return soilQuality; }
    public void setSoilQuality(double soilQuality) { this.soilQuality = clamp(soilQuality); }
    public double getWaterQuality() { return waterQuality; }
    public void setWaterQuality(double waterQuality) { this.waterQuality = clamp(waterQuality); }
    public double getVegetationPressure() { return vegetationPressure; }
    public void setVegetationPressure(double vegetationPressure) { this.vegetationPressure = clamp(vegetationPressure); }
    public double getResourceDepletion() { return resourceDepletion; }
    public void setResourceDepletion(double resourceDepletion) { this.resourceDepletion = clamp(resourceDepletion); }
    public double getRecoveryPressure() { return recoveryPressure; }
    public void setRecoveryPressure(double recoveryPressure) { this.recoveryPressure = clamp(recoveryPressure); }

    /**
     * Copies the fields directly without clamping, which needs none because the source values
     * already went through clamp; later deltas on the copy leave this object unchanged.
     */
    public RegionMetrics copy() {
        RegionMetrics copy = new RegionMetrics();
        copy.ecosystemHealth = this.ecosystemHealth;
        copy.pollutionScore = this.pollutionScore;
        copy.soilQuality = this.soilQuality;
        copy.waterQuality = this.waterQuality;
        copy.vegetationPressure = this.vegetationPressure;
        copy.resourceDepletion = this.resourceDepletion;
        copy.recoveryPressure = this.recoveryPressure;
        return copy;
    }

    /**
     * Builds a new object from the DEFAULT_ constants, assigned directly because all seven lie
     * within 0 to 100; each call returns a fresh instance, so changing one never affects another.
     */
    public static RegionMetrics defaults() {
        RegionMetrics metrics = new RegionMetrics();
        metrics.ecosystemHealth = DEFAULT_ECOSYSTEM_HEALTH;
        metrics.pollutionScore = DEFAULT_POLLUTION_SCORE;
        metrics.soilQuality = DEFAULT_SOIL_QUALITY;
        metrics.waterQuality = DEFAULT_WATER_QUALITY;
        metrics.vegetationPressure = DEFAULT_VEGETATION_PRESSURE;
        metrics.resourceDepletion = DEFAULT_RESOURCE_DEPLETION;
        metrics.recoveryPressure = DEFAULT_RECOVERY_PRESSURE;
        return metrics;
    }

    /**
     * Adds each delta to its field and clamps each result on its own, so one field hitting a bound
     * does not touch the others. Clamping drops the excess: health at 95 with +10 becomes 100, and
     * a later -10 gives 90, not 95. Mutates and returns this, not a copy.
     */
    public RegionMetrics applyDelta(double ecosystemHealthDelta, double pollutionScoreDelta,
                                     double soilQualityDelta, double waterQualityDelta,
                                     double vegetationPressureDelta, double resourceDepletionDelta,
                                     double recoveryPressureDelta) {
        this.ecosystemHealth = clamp(this.ecosystemHealth + ecosystemHealthDelta);
        this.pollutionScore = clamp(this.pollutionScore + pollutionScoreDelta);
        this.soilQuality = clamp(this.soilQuality + soilQualityDelta);
        this.waterQuality = clamp(this.waterQuality + waterQualityDelta);
        this.vegetationPressure = clamp(this.vegetationPressure + vegetationPressureDelta);
        this.resourceDepletion = clamp(this.resourceDepletion + resourceDepletionDelta);
        this.recoveryPressure = clamp(this.recoveryPressure + recoveryPressureDelta);
        return this;
    }

    /**
     * Single-field form of applyDelta with the same add-then-clamp rule; like the six methods
     * below, it returns this so calls can be chained.
     */
    public RegionMetrics applyEcosystemHealthDelta(double delta) {
        this.ecosystemHealth = clamp(this.ecosystemHealth + delta);
        return this;
    }

    public RegionMetrics applyPollutionScoreDelta(double delta) {
        this.pollutionScore = clamp(this.pollutionScore + delta);
        return this;
    }

    public RegionMetrics applySoilQualityDelta(double delta) {
        this.soilQuality = clamp(this.soilQuality + delta);
        return this;
    }

    public RegionMetrics applyWaterQualityDelta(double delta) {
        this.waterQuality = clamp(this.waterQuality + delta);
        return this;
    }

    public RegionMetrics applyVegetationPressureDelta(double delta) {
        this.vegetationPressure = clamp(this.vegetationPressure + delta);
        return this;
    }

    public RegionMetrics applyResourceDepletionDelta(double delta) {
        this.resourceDepletion = clamp(this.resourceDepletion + delta);
        return this;
    }

    public RegionMetrics applyRecoveryPressureDelta(double delta) {
        this.recoveryPressure = clamp(this.recoveryPressure + delta);
        return this;
    }

    /**
     * Reapplies clamp to every field in place; values the setters and delta methods have already
     * clamped come back unchanged.
     */
    public RegionMetrics normalize() {
        this.ecosystemHealth = clamp(this.ecosystemHealth);
        this.pollutionScore = clamp(this.pollutionScore);
        this.soilQuality = clamp(this.soilQuality);
        this.waterQuality = clamp(this.waterQuality);
        this.vegetationPressure = clamp(this.vegetationPressure);
        this.resourceDepletion = clamp(this.resourceDepletion);
        this.recoveryPressure = clamp(this.recoveryPressure);
        return this;
    }

    /**
     * Cuts a value to the nearest bound: -5 gives 0, 120 gives 100, and 42.5 stays 42.5. NaN fails
     * both comparisons and is returned as NaN.
     */
    private static double clamp(double value) {
        if (value < MIN_VALUE) return MIN_VALUE;
        if (value > MAX_VALUE) return MAX_VALUE;
        return value;
    }

    @Override
    public String toString() {
        return "RegionMetrics{"
                + "ecosystemHealth=" + ecosystemHealth
                + ", pollutionScore=" + pollutionScore
                + ", soilQuality=" + soilQuality
                + ", waterQuality=" + waterQuality
                + ", vegetationPressure=" + vegetationPressure
                + ", resourceDepletion=" + resourceDepletion
                + ", recoveryPressure=" + recoveryPressure
                + "}";
    }

    /**
     * Starting profile for defaults(): health, soil and water at 60, pollution and depletion at 0,
     * and the two pressure scores at 50. Java allows these to be declared below defaults() because
     * they are read only when that method runs.
     */
    private static final double DEFAULT_ECOSYSTEM_HEALTH = 60.0;
    private static final double DEFAULT_POLLUTION_SCORE = 0.0;
    private static final double DEFAULT_SOIL_QUALITY = 60.0;
    private static final double DEFAULT_WATER_QUALITY = 60.0;
    private static final double DEFAULT_VEGETATION_PRESSURE = 50.0;
    private static final double DEFAULT_RESOURCE_DEPLETION = 0.0;
    private static final double DEFAULT_RECOVERY_PRESSURE = 50.0;
}
