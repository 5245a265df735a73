/*
 * Collects app and device details: version name and code from the package manager, OS release,
 * model, default language, Android ID and network availability.
 */
package com.core.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.galsavan.android.fusion.open.utils.FusionTools;
import com.sydevo.android.utils.PackageManagerUtil;

import java.util.Locale;

public class ApkInfoUtil {

    private ApkInfoUtil() {
    }

    public static String getVersionName(Context context) {
        return PackageManagerUtil.getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        // The numeric version code is turned into a string so it fits string-only request maps.
        return String.valueOf(PackageManagerUtil.getVersionCode(context));
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getOsLanguage() {
        // Returns only the language part of the default locale, without country.
        return Locale.getDefault().getLanguage();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvaiable(Context context) {
        // A null context yields false instead of being passed on.
        return context != null && FusionTools.isNetworkAvailable(context);
    }
}
