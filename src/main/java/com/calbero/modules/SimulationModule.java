package com.calbero.modules;

import com.calbero.data.serialization.PersistenceReader;
import com.calbero.data.serialization.PersistenceWriter;
import com.calbero.events.CalbeRoEvent;
import com.calbero.regions.Region;

/**
 * Core interface that every simulation module must implement.
 */
public interface SimulationModule {

	/**
	 * Returns the module identifier.
	 */
	String getModuleId();

	/**
	 * Returns metadata describing this module.
	 */
	ModuleMetadata getMetadata();

	/**
	 * Initializes the module.
	 *
	 * @param context module context
	 */
	void initialize(ModuleContext context);

	/**
	 * Called once the server has started.
	 *
	 * @param serverContext server-wide context
	 */
	void onServerStarted(ServerContext serverContext);

	/**
	 * Creates default region data for a region.
	 *
	 * @param region the region
	 */
	void createDefaultRegionData(Region region);

	/**
	 * Processes a single regional update.
	 *
	 * @param context the region update context
	 * @return the update result
	 */
	ModuleUpdateResult updateRegion(RegionUpdateContext context);

	/**
	 * Reacts to a Living World event.
	 *
	 * @param event the event to react to
	 */
	void onCalbeRoEvent(CalbeRoEvent event);

	/**
	 * Saves module-specific persistent data.
	 *
	 * @param writer persistence writer
	 */
	void saveModuleData(PersistenceWriter writer);

	/**
	 * Loads module-specific persistent data.
	 *
	 * @param reader persistence reader
	 */
	void loadModuleData(PersistenceReader reader);

	/**
	 * Shuts the module down.
	 */
	void shutdown();
}
