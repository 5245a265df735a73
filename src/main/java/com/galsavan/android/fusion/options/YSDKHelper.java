/*
 * Reaches the optional YSDKApi class only through reflection, so the app builds and runs without
 * that library. isYSDK detects the class, and the two call methods invoke its static handleIntent
 * and onCreate. isDifferentActivity keeps one static activity reference to turn away duplicate
 * splash screens.
 */
package com.galsavan.android.fusion.options;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YSDKHelper {
    private static final String logTag = "YSDKHelper";

    private static Activity currentActivity;

    public static void callYSDKApiHandleIntent(Intent intent) {
        Log.i(logTag, "# >>> [F] handleIntent");
        try {
            Class<?> cls = Class.forName("com.tencent.ysdk.api.YSDKApi");
            Method method = cls.getMethod("handleIntent", Intent.class);
            // The null receiver invokes a static method. Any failure, including a missing class or
            // method, is printed and swallowed.
            method.invoke(null, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callYSDKApiOnCreate(Activity activity) {
        Log.i(logTag, "# >>> [F] onCreate");
        try {
            Class<?> cls = Class.forName("com.tencent.ysdk.api.YSDKApi");
            Method method = cls.getMethod("onCreate", Activity.class);
            method.invoke(null, activity);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDifferentActivity(Activity activity) {
        // Returns true only when a previously stored activity is still alive and is a different
        // object. Otherwise the argument replaces the stored one, so a destroyed or identical
        // activity never blocks. isDestroyed needs API level 17.
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            if (!currentActivity.equals(activity)) {
                Log.w(logTag, "##F WW: YSDK: Warning! Reduplicate activity was detected."
                        + "Activity will finish immediately.");
                return true;
            }
        }

        currentActivity = activity;
        return false;
    }

    public static boolean isYSDK() {
        try {
            Class<?> cls = Class.forName("com.tencent.ysdk.api.YSDKApi");
            if (cls != null) {
            	Log.i(logTag, "# >>> [F] Current is YSDK");
            	return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }
}
