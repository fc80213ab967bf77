package com.calbero.modules;

/**
 * A lightweight history record produced by a module.
 */
public final class HistoryRecord {
	private final String moduleId;
	private final long tick;
	private final String recordType;
	private final String data;

	/**
	 * Creates a history record.
	 *
	 * @param moduleId   module that created the record
	 * @param tick       tick of the record
	 * @param recordType a short type identifier
	 * @param data       human-readable data
	 */
	public HistoryRecord(String moduleId, long tick, String recordType, String data) {
		// Only moduleId is mandatory; a null or blank value fails here.
		if (moduleId == null || moduleId.isBlank()) {
			throw new IllegalArgumentException("moduleId must not be null or blank");
		}
		this.moduleId = moduleId;
		this.tick = tick;
		// A null type falls back to "generic", so recordType() never returns null.
		this.recordType = recordType != null ? recordType : "generic";
		// Null data becomes an empty string, so data() and toString() never return or print null.
		this.data = data != null ? data : "";
	}

	public String moduleId() {
		return moduleId;
	}

	public long tick() {
		return tick;
	}

	public String recordType() {
		return recordType;
	}

	public String data() {
		return data;
	}

	@Override
	public String toString() {
		return "HistoryRecord{moduleId=" + moduleId
				+ ", tick=" + tick
				+ ", recordType='" + recordType + '\''
				+ ", data='" + data + '\''
				+ '}';
	}
}
