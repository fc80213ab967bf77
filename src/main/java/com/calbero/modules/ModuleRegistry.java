package com.calbero.modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Registry that holds all registered simulation modules and manages their
 * lifecycle.
 */
public final class ModuleRegistry {
	/**
	 * LinkedHashMap keeps registration order. initializeAll walks this order and shutdownAll walks
	 * it in reverse.
	 */
	private final Map<String, SimulationModule> modules = new LinkedHashMap<>();

	/**
	 * Registers a module. A module with the same ID cannot be registered twice.
	 *
	 * @param module the module to register
	 * @throws IllegalArgumentException if module is null or already registered
	 */
	public void register(SimulationModule module) {
		if (module == null) {
			throw new IllegalArgumentException("module must not be null");
		}
		// The key comes from the metadata's moduleId, not from getModuleId().
		String moduleId = module.getMetadata().moduleId();
		if (modules.containsKey(moduleId)) {
			throw new IllegalArgumentException("A module with ID '" + moduleId + "' is already registered");
		}
		modules.put(moduleId, module);
	}

	/**
	 * Returns all registered modules, unmodifiable.
	 */
	public List<SimulationModule> getAllModules() {
		// Returns a snapshot, so later registrations do not show up in a list already returned.
		return Collections.unmodifiableList(new ArrayList<>(modules.values()));
	}

	/**
	 * Returns only modules whose metadata is default-enabled.
	 */
	public List<SimulationModule> getEnabledModules() {
		List<SimulationModule> enabled = new ArrayList<>();
		for (SimulationModule module : modules.values()) {
			if (module.getMetadata().defaultEnabled()) {
				enabled.add(module);
			}
		}
		return Collections.unmodifiableList(enabled);
	}

	/**
	 * Finds a module by its ID.
	 *
	 * @param moduleId the module ID to look for
	 * @return an Optional containing the module, or empty if not found
	 */
	public Optional<SimulationModule> find(String moduleId) {
		// A null or blank ID throws instead of returning an empty Optional.
		if (moduleId == null || moduleId.isBlank()) {
			throw new IllegalArgumentException("moduleId must not be null or blank");
		}
		return Optional.ofNullable(modules.get(moduleId));
	}

	/**
	 * Initializes every registered module with the provided module context.
	 *
	 * @param context shared module context
	 */
	public void initializeAll(ModuleContext context) {
		// An exception from one module stops initialization of the modules after it. Unlike
		// shutdownAll, nothing catches it here.
		for (SimulationModule module : modules.values()) {
			module.initialize(context);
		}
	}

	/**
	 * Shuts down every registered module in reverse registration order.
	 * Calls to shutdown() are wrapped so that one failure does not prevent
	 * other modules from shutting down.
	 */
	public void shutdownAll() {
		List<SimulationModule> reversed = new ArrayList<>(modules.values());
		// Reverse order shuts down each module before any module registered earlier.
		Collections.reverse(reversed);
		for (SimulationModule module : reversed) {
			try {
				module.shutdown();
			} catch (Exception e) {
				// Safe: one failing module must not block others.
			}
		}
	}
}
