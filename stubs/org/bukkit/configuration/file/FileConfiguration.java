package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a configuration of top-level keys, kept in their order.
 */
public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    public void set(String path, Object value) {
        values.put(path, value);
    }

    /**
     * The empty path is the configuration itself, which is always there.
     */
    public boolean contains(String path) {
        return path.isEmpty() || values.containsKey(path);
    }

    /**
     * @return null when the key is missing
     */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * @return 0 when the key is missing or not a number
     */
    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * @return false when the key is missing or not a boolean
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
