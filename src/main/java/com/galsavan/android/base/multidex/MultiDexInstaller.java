package com.galsavan.android.base.multidex;

import android.content.Context;
import android.util.Log;

public class MultiDexInstaller {
    private static final String TAG = "MultiDexInstaller";

    private MultiDexInstaller() {
    }

    /**
     * Android 5.0 and later load every dex file of the APK themselves, so there is nothing to add.
     */
    public static void install(Context context) {
        Log.i(TAG, "# >>> [F] multidex: " + MultiDexHelper.isMultiDexEnabled());
    }
}
