/*
 * Multidex entry point that only logs whether multidex is enabled and loads nothing.
 */
package com.galsavan.android.base.multidex;

import android.content.Context;
import android.util.Log;

public class MultiDexInstaller {
    private static final String TAG = "MultiDexInstaller";

    private MultiDexInstaller() {
    }

    // Android 5.0 及以上系统自行加载APK中的全部dex，无需处理
    public static void install(Context context) {
        Log.i(TAG, "# >>> [F] multidex: " + MultiDexHelper.isMultiDexEnabled());
    }
}
