/*
 * Reading a stored Integer as a String must give an empty result rather than throw, and a module
 * id made only of a space is refused.
 */
package com.calbero.regions;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegionModuleDataTest {

    @Test
    void wrongTypeIsEmptyAndBlankModuleIdIsRefused() {
        RegionModuleData data = new RegionModuleData();
        data.put("soil", 42);
        assertTrue(data.get("soil", String.class).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> data.put(" ", 1));
    }
}
