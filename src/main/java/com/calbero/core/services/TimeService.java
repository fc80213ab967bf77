package com.calbero.core.services;

import com.calbero.core.simulation.CalbeRoCalendar;

/**
 * Service interface for simulation time management.
 * 
 * <p>This service provides a Living World-owned simulation clock independent
 * of Minecraft server tick behavior.</p>
 * 
 * <p>Simulation time advances only through explicit calls.</p>
 * 
 * @see com.calbero.core.simulation.CalbeRoCalendar
 */
public interface TimeService {
    /**
     * Get the current simulation tick counter.
     * 
     * @return the simulation tick
     */
    long getSimulationTick();
    
    /**
     * Get the current calendar state.
     * 
     * @return a copy of the current calendar
     */
    CalbeRoCalendar getCalendar();
    
    /**
     * Advance simulation time by exactly one tick.
     */
    void advanceSimulationTick();
    
    /**
     * Advance simulation time by a specific number of ticks.
     * 
     * @param ticks the number of ticks to advance (must be non-negative)
     * @throws IllegalArgumentException if ticks is negative
     */
    void advanceSimulationTicks(long ticks);
}
