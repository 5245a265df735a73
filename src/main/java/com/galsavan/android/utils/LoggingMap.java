/*
 * A HashMap of string pairs that logs every null or empty value it receives, tagged with the map's
 * prefix. It stores an empty string in place of a null value.
 */
package com.galsavan.android.utils;

import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;

import java.util.HashMap;

public class LoggingMap extends HashMap<String, String> {

    private static final String TAG = "LoggingMap";

    private String prefix;

    @KeepIt
    public LoggingMap() {
        this(null);
    }

    @KeepIt
    public LoggingMap(String prefix) {
        // A null or empty prefix becomes an empty string, so log and error messages never print
        // the word null for it.
        this.prefix = TextUtils.isEmpty(prefix) ? "" : prefix;
    }

    private void checkKeyValue(String key, String value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException(String.format("<%s> put key or value: (%s, %s). keys and values must be non-null.", prefix, key, value));
        }
    }

    @Override
    @KeepIt
    public String put(String key, String value) {
        // The check's exception is only printed, so put carries on. A null key is stored as
        // HashMap allows it, and a null value is handled below.
        try {
            checkKeyValue(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null and empty values are both stored as an empty string, so get never returns null for
        // a key that was put. The two cases differ only in log level: warning for null, verbose
        // for empty.
        if (value == null) {
            Log.w(TAG,"##F WW: " + prefix + " " + key + " -> value is null");
            return super.put(key, "");
        } else if (value.length() == 0) {
            Log.v(TAG,"##F VV: " + prefix + " " + key + " -> value is ''");
            return super.put(key, "");
        }

        return super.put(key, value);
    }
}
