/*
 * Wraps a string-to-string map and reads entries back as typed values, parsing the stored string
 * on each call. A missing key yields null from getString, false from getBoolean and zero from the
 * numeric getters. A stored string that does not parse makes the numeric getters throw
 * NumberFormatException.
 */
package com.galsavan.android.fusion.open.parameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Fusion SDK Method Parameters<br/>
 * Fusion SDK's method parameters container.
 */
public class FusionParameters {
    private Map<String, String> values;

    public FusionParameters() {
        values = new HashMap<String, String>();
    }

    public FusionParameters(Map<String, String> map) {
        // Puts each entry of the given map into this object's own map, so later additions to the
        // caller's map do not show up here. A null map leaves this object empty.
        this();
        if (map != null) {
            for (String key : map.keySet()
                    ) {
                this.put(key, map.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Only the text "true", in any letter case, gives true; null, "1" or "yes" all give false.
        return value != null && Boolean.parseBoolean(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);
        return value == null ? 0 : Byte.parseByte(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        return value == null ? 0d : Double.parseDouble(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        return value == null ? 0.0f : Float.parseFloat(value);
    }

    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        return value == null ? 0 : Short.parseShort(value);
    }

    public String getString(String key) {
        // A key present with a null value also returns null, so the typed getters treat it the
        // same as a missing key.
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return null;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : values.keySet()
                ) {
            // Writes one key=value line per entry, in HashMap iteration order, which need not
            // match the order of put calls.
            sb.append(key).append("=").append(values.get(key)).append("\n");
        }
        return sb.toString();
    }
}
