package com.calbero.data.serialization;

/**
 * Provides simple serialized writes for internal Living World models.
 *
 * <p>This abstraction keeps persistence concerns decoupled from Minecraft's
 * NBT implementation.</p>
 */
public interface PersistenceWriter {
    /**
     * Writes a string value.
     *
     * @param key key identifier.
     * @param value string value.
     */
    void writeString(String key, String value);

    /**
     * Writes an integer value.
     *
     * @param key key identifier.
     * @param value integer value.
     */
    void writeInt(String key, int value);

    /**
     * Writes a long value.
     *
     * @param key key identifier.
     * @param value long value.
     */
    void writeLong(String key, long value);

    /**
     * Writes a double value.
     *
     * @param key key identifier.
     * @param value double value.
     */
    void writeDouble(String key, double value);

    /**
     * Writes a boolean value.
     *
     * @param key key identifier.
     * @param value boolean value.
     */
    void writeBoolean(String key, boolean value);
}
