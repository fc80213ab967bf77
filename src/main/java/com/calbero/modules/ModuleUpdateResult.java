package com.calbero.modules;

import com.calbero.events.CalbeRoEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result returned by a module after processing a regional update.
 */
public final class ModuleUpdateResult {
	private final boolean changedRegion;
	private final List<CalbeRoEvent> generatedEvents;
	private final List<HistoryRecord> historyRecords;
	private final int estimatedCost;
	private final List<String> warnings;

	/**
	 * Creates an update result.
	 *
	 * @param changedRegion true if the module modified state in the region
	 * @param generatedEvents events produced during this update
	 * @param historyRecords lightweight history records produced
	 * @param estimatedCost estimated cost, must not be negative
	 * @param warnings diagnostic warnings
	 */
	public ModuleUpdateResult(
			boolean changedRegion,
			List<CalbeRoEvent> generatedEvents,
			List<HistoryRecord> historyRecords,
			int estimatedCost,
			List<String> warnings) {
		// Zero is allowed and is what the factories use; only negative costs are rejected.
		if (estimatedCost < 0) {
			throw new IllegalArgumentException("estimatedCost must not be negative");
		}
		this.changedRegion = changedRegion;
		// Each list is copied, so later changes to the caller's list do not leak in, though the
		// elements themselves are shared. A null list becomes an empty list, so the getters never
		// return null.
		this.generatedEvents = generatedEvents != null ? Collections.unmodifiableList(new ArrayList<>(generatedEvents)) : Collections.emptyList();
		this.historyRecords = historyRecords != null ? Collections.unmodifiableList(new ArrayList<>(historyRecords)) : Collections.emptyList();
		this.estimatedCost = estimatedCost;
		this.warnings = warnings != null ? Collections.unmodifiableList(new ArrayList<>(warnings)) : Collections.emptyList();
	}

	/**
	 * Convenience factory for a no-change result.
	 */
	public static ModuleUpdateResult noChange() {
		// No change, no events, no records, zero cost and no warnings.
		return new ModuleUpdateResult(false, Collections.emptyList(), Collections.emptyList(), 0, Collections.emptyList());
	}

	/**
	 * Convenience factory for a result that changed the region.
	 */
	public static ModuleUpdateResult changed() {
		// Marks the region as changed but carries no events, records or cost.
		return new ModuleUpdateResult(true, Collections.emptyList(), Collections.emptyList(), 0, Collections.emptyList());
	}

	public boolean changedRegion() {
		return changedRegion;
	}

	public List<CalbeRoEvent> generatedEvents() {
		return generatedEvents;
	}

	public List<HistoryRecord> historyRecords() {
		return historyRecords;
	}

	public int estimatedCost() {
		return estimatedCost;
	}

	public List<String> warnings() {
		return warnings;
	}
}
