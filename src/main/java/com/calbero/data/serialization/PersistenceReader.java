package com.calbero.data.serialization;

/**
 * Provides simple serialized reads for internal Living World models.
 *
 * <p>This interface intentionally avoids Minecraft NBT types so the core data
 * model remains testable outside Minecraft runtime.</p>
 */
public interface PersistenceReader {
    /**
     * Reads a serialized string value.
     *
     * @param key key identifier.
     * @param defaultValue fallback when no value is present.
     * @return deserialized value.
     */
    String readString(String key, String defaultValue);

    /**
     * Reads a serialized integer value.
     *
     * @param key key identifier.
     * @param defaultValue fallback when no value is present.
     * @return deserialized value.
     */
    int readInt(String key, int defaultValue);

    /**
     * Reads a serialized long value.
     *
     * @param key key identifier.
     * @param defaultValue fallback when no value is present.
     * @return deserialized value.
     */
    long readLong(String key, long defaultValue);

    /**
     * Reads a serialized double value.
     *
     * @param key key identifier.
     * @param defaultValue fallback when no value is present.
     * @return deserialized value.
     */
    double readDouble(String key, double defaultValue);

    /**
     * Reads a serialized boolean value.
     *
     * @param key key identifier.
     * @param defaultValue fallback when no value is present.
     * @return deserialized value.
     */
    boolean readBoolean(String key, boolean defaultValue);
}
