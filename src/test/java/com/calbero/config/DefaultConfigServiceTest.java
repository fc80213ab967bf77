/*
 * Sets the simulation interval to 0, expects validate to fail, then expects reload to bring the
 * interval back to 100.
 */
package com.calbero.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DefaultConfigServiceTest {

    @Test
    void validateRefusesAnInvalidValueAndReloadBringsTheDefaultsBack() {
        DefaultConfigService service = new DefaultConfigService();
        service.getSimulationConfig().setSimulationIntervalTicks(0);
        // Any RuntimeException subclass satisfies this check.
        assertThrows(RuntimeException.class, service::validate);
        service.reload();
        assertEquals(100, service.getSimulationConfig().getSimulationIntervalTicks());
    }
}
