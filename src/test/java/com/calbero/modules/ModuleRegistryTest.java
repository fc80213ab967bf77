/*
 * Registers two modules, checks that a repeated id is refused and that only the enabled module is
 * listed, then shuts all modules down. Shutdown must visit modules in reverse order of
 * registration, include the disabled one, and carry on past a module that throws.
 */
package com.calbero.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calbero.data.serialization.PersistenceReader;
import com.calbero.data.serialization.PersistenceWriter;
import com.calbero.events.CalbeRoEvent;
import com.calbero.regions.Region;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ModuleRegistryTest {

    /**
     * Records each shutdown into a shared list so the test can check the order.
     */
    private static final class TestModule implements SimulationModule {
        private final ModuleMetadata metadata;
        private final List<String> shutdowns;

        TestModule(String id, boolean enabled, List<String> shutdowns) {
            // Only the id and the enabled flag vary between instances; the other metadata fields
            // are null or fixed.
            this.metadata = new ModuleMetadata(id, id, null, null, null, null, null, enabled, true, false);
            this.shutdowns = shutdowns;
        }

        public String getModuleId() { return metadata.moduleId(); }
        public ModuleMetadata getMetadata() { return metadata; }
        public void initialize(ModuleContext context) {}
        public void onServerStarted(ServerContext serverContext) {}
        public void createDefaultRegionData(Region region) {}
        public ModuleUpdateResult updateRegion(RegionUpdateContext context) { return ModuleUpdateResult.noChange(); }
        public void onCalbeRoEvent(CalbeRoEvent event) {}
        public void saveModuleData(PersistenceWriter writer) {}
        public void loadModuleData(PersistenceReader reader) {}

        public void shutdown() {
            shutdowns.add(getModuleId());
            // The soil module fails on purpose, to show that a failing shutdown does not stop the
            // remaining modules.
            if (getModuleId().equals("soil")) {
                throw new IllegalStateException("soil failed");
            }
        }
    }

    @Test
    void refusesDuplicatesKeepsEnabledAndShutsDownInReversePastAFailure() {
        List<String> shutdowns = new ArrayList<>();
        ModuleRegistry registry = new ModuleRegistry();
        registry.register(new TestModule("water", true, shutdowns));
        registry.register(new TestModule("soil", false, shutdowns));
        // The check is by id, so a new object with an existing id is still refused.
        assertThrows(IllegalArgumentException.class, () -> registry.register(new TestModule("water", true, shutdowns)));
        assertEquals(List.of("water"), registry.getEnabledModules().stream().map(SimulationModule::getModuleId).toList());

        // No exception is expected here, although soil throws during its shutdown.
        registry.shutdownAll();
        // Soil was registered last, so it is shut down first, and water still follows after soil
        // fails.
        assertEquals(List.of("soil", "water"), shutdowns);
    }
}
