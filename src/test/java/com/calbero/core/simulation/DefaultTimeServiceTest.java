/*
 * One single advance plus an advance of 5 must give tick 6, while a calendar taken at tick 0 still
 * reads 0, and a negative advance is refused.
 */
package com.calbero.core.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DefaultTimeServiceTest {

    @Test
    void advancesByOneAndByManyWhileAnEarlierCalendarStaysPut() {
        DefaultTimeService time = new DefaultTimeService();
        // Taken before any advance, this calendar must not follow later ticks.
        CalbeRoCalendar before = time.getCalendar();
        time.advanceSimulationTick();
        time.advanceSimulationTicks(5);
        assertEquals(6, time.getSimulationTick());
        assertEquals(0, before.getSimulationTick());
        assertThrows(IllegalArgumentException.class, () -> time.advanceSimulationTicks(-1));
    }
}
