package com.core.base.utils;

import android.util.Log;

/**
 * The platform's log.
 */
public class PL {
    private static final String TAG = "PL";

    private PL() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
