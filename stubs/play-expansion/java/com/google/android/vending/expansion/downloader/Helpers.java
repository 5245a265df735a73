/*
 * Stand-in for Google Play's APK expansion downloader library (not served by any registry):
 * the file names and the folder of expansion (OBB) files, as Android's rules give them.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

public class Helpers {

    private Helpers() {
    }

    public static String getSaveFilePath(Context context) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + context.getPackageName();
    }

    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }
}
