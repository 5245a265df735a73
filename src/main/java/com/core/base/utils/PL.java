/*
 * Thin logging wrapper that writes debug and info messages under the fixed tag "PL".
 */
package com.core.base.utils;

import android.util.Log;

public class PL {
    private static final String TAG = "PL";

    private PL() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
