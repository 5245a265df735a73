/*
 * Stores and reads single string and long values in a named, private SharedPreferences file.
 */
package com.core.base.utils;

import android.content.Context;

public class SPUtil {

    private SPUtil() {
    }

    public static void saveSimpleInfo(Context context, String file, String key, String value) {
        // apply writes to disk asynchronously, so the call returns before the value is persisted.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveSimpleInfo(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static String getSimpleString(Context context, String file, String key) {
        // A missing key reads as an empty string, and a missing long as 0, so a stored 0 looks the
        // same as none.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static long getSimpleLong(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
