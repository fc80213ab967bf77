package com.calbero.core.simulation;

/**
 * Living World-owned simulation calendar.
 *
 * <p>Counts simulation ticks independently of the Minecraft server clock.
 * Mutable — {@link #copy()} gives an independent snapshot.</p>
 */
public final class CalbeRoCalendar {
    private long simulationTick;

    /**
     * Create a calendar at simulation tick 0.
     */
    public CalbeRoCalendar() {
    }

    public long getSimulationTick() {
        return simulationTick;
    }

    /**
     * Advance the calendar by a number of ticks.
     *
     * @param ticks the number of ticks to advance
     */
    public void advanceTicks(long ticks) {
        simulationTick += ticks;
    }

    /**
     * Create an independent copy of this calendar.
     *
     * @return a new calendar at the same tick
     */
    public CalbeRoCalendar copy() {
        CalbeRoCalendar copy = new CalbeRoCalendar();
        copy.simulationTick = simulationTick;
        return copy;
    }
}
