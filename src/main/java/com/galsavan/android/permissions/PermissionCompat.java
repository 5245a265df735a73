/*
 * Runtime permission helpers for checking, explaining, requesting and evaluating grant results.
 */
package com.galsavan.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionCompat {

    private PermissionCompat() {
    }

    public static boolean hasCheckSelfPermission() {
        // True from API 23, where runtime permissions exist; the other helpers call API 23 methods
        // and rely on this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True only when every permission is granted; an empty list returns true.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one permission needs an explanation.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissionsWrapper(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * An empty result array, as from a cancelled request, counts as not granted; e.g. {GRANTED,
     * DENIED} returns false.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
