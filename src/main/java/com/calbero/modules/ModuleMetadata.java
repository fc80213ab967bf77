/*
 * Holds the fixed description of one simulation module, which is set once in the constructor and
 * read through accessors. The constructor rejects a null or blank ID or display name and puts
 * defaults in place of other nulls, so no accessor returns null. ModuleRegistry keys modules by
 * moduleId and selects enabled ones by defaultEnabled.
 */
package com.calbero.modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable metadata describing a simulation module.
 */
public final class ModuleMetadata {
	/**
	 * Key under which ModuleRegistry stores the module; registering a second module with the same
	 * ID throws there.
	 */
	private final String moduleId;
	private final String displayName;
	private final String version;
	private final String description;
	private final String requiredCoreVersion;
	private final List<String> dependencies;
	private final List<String> optionalDependencies;
	/**
	 * Read by ModuleRegistry.getEnabledModules to decide which modules it returns.
	 */
	private final boolean defaultEnabled;
	private final boolean serverOnly;
	private final boolean experimental;

	public ModuleMetadata(
			String moduleId,
			String displayName,
			String version,
			String description,
			String requiredCoreVersion,
			List<String> dependencies,
			List<String> optionalDependencies,
			boolean defaultEnabled,
			boolean serverOnly,
			boolean experimental) {
		// Both checks run before any field is set, so a rejected call yields no object; the other
		// string arguments may be null.
		if (moduleId == null || moduleId.isBlank()) {
			throw new IllegalArgumentException("moduleId must not be null or blank");
		}
		if (displayName == null || displayName.isBlank()) {
			throw new IllegalArgumentException("displayName must not be null or blank");
		}
		this.moduleId = moduleId;
		this.displayName = displayName;
		// Null version, description and requiredCoreVersion become "0.0.0", "" and "1"; blank but
		// non-null values are kept as given.
		this.version = version != null ? version : "0.0.0";
		this.description = description != null ? description : "";
		this.requiredCoreVersion = requiredCoreVersion != null ? requiredCoreVersion : "1";
		// Copying before wrapping means later edits to the caller's list don't show here, and
		// adding to the returned list throws; null becomes an empty list.
		this.dependencies = dependencies != null ? Collections.unmodifiableList(new ArrayList<>(dependencies)) : Collections.emptyList();
		this.optionalDependencies = optionalDependencies != null ? Collections.unmodifiableList(new ArrayList<>(optionalDependencies)) : Collections.emptyList();
		this.defaultEnabled = defaultEnabled;
		this.serverOnly = serverOnly;
		this.experimental = experimental;
	}

	public String moduleId() {
		return moduleId;
	}

	public String displayName() {
		return displayName;
	}

	public String version() {
		return version;
	}

	public String description() {
		return description;
	}

	public String requiredCoreVersion() {
		return requiredCoreVersion;
	}

	public List<String> dependencies() {
		return dependencies;
	}

	public List<String> optionalDependencies() {
		return optionalDependencies;
	}

	public boolean defaultEnabled() {
		return defaultEnabled;
	}

	public boolean serverOnly() {
		return serverOnly;
	}

	public boolean experimental() {
		return experimental;
	}
}
