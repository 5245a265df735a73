/*
 * Stand-in for Google Play's licensing server (the LVL check), which can't be had here: it always refuses.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    public static final int NOT_LICENSED = 1;

    public LicenseChecker(Context context, String publicKey) {
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NOT_LICENSED);
            }
        });
    }
}
