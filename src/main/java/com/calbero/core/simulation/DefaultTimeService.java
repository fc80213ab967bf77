package com.calbero.core.simulation;

import com.calbero.core.services.TimeService;

/**
 * Default implementation of {@link TimeService}.
 * 
 * <p>Provides simulation time management backed by an internal
 * {@link CalbeRoCalendar}.</p>
 * 
 * <p>This implementation has zero Minecraft dependencies and uses only
 * plain Java primitives.</p>
 */
public class DefaultTimeService implements TimeService {
    /**
     * This service is the only holder of the clock; callers only ever receive copies of it.
     */
    private final CalbeRoCalendar internalCalendar;
    
    /**
     * Create a new time service with a fresh calendar.
     */
    public DefaultTimeService() {
        this.internalCalendar = new CalbeRoCalendar();
    }
    
    @Override
    public long getSimulationTick() {
        return internalCalendar.getSimulationTick();
    }
    
    @Override
    public CalbeRoCalendar getCalendar() {
        // Return a copy to prevent external mutation
        return internalCalendar.copy();
    }
    
    @Override
    public void advanceSimulationTick() {
        // No range check is needed here, because the step is always exactly 1.
        internalCalendar.advanceTicks(1L);
    }
    
    @Override
    public void advanceSimulationTicks(long ticks) {
        // Zero is accepted and passed through. Negative counts are refused before the calendar is
        // touched.
        if (ticks < 0) {
            throw new IllegalArgumentException(
                "ticks must be >= 0, got: " + ticks
            );
        }
        internalCalendar.advanceTicks(ticks);
    }
}
