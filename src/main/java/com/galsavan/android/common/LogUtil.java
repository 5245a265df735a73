/*
 * Info logger under the tag "Fusion" that formats its message with String.format.
 */
package com.galsavan.android.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Fusion";

    private LogUtil() {
    }

    public static void i(String format, Object... args) {
        // A format string not matching its arguments throws from String.format.
        Log.i(TAG, String.format(format, args));
    }
}
