/*
 * Static access to application information through the core library.
 */
package com.prilevio.plat.utils;

import android.content.Context;

import com.core.base.utils.ApkInfoUtil;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * Returns whatever ApkInfoUtil reports as the version name for this context's package.
     */
    public static String getAppVersionName(Context context) {
        return ApkInfoUtil.getVersionName(context);
    }
}
