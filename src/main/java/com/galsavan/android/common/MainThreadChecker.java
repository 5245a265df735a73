/*
 * Reports whether the caller runs on the main thread.
 */
package com.galsavan.android.common;

import android.os.Looper;

public class MainThreadChecker {

    private MainThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
