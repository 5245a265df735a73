/*
 * Stand-in for Google Play billing, which can't be had here. Every purchase ends unpaid: the listener gets
 * no purchase (a null Bundle). Only a test's own call to setPaid makes it answer with a paid purchase.
 */
package com.prilevio.pay.gp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prilevio.sdk.callback.IPayListener;

public class GooglePlayBilling {
    private static boolean paid = false;

    private GooglePlayBilling() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void purchase(Activity activity, final String productId, final String orderId,
            final String extra, final IPayListener listener) {
        final Bundle purchase = paid ? new Bundle() : null;
        if (purchase != null) {
            purchase.putString("productId", productId);
            purchase.putString("orderId", orderId);
            purchase.putString("developerPayload", extra);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFinish(purchase);
            }
        });
    }
}
