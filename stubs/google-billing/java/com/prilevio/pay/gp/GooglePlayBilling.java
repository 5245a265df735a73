/*
 * Stand-in for Google Play billing, which can't be had here. It records each purchase asked for ("productId
 * orderId"); every purchase ends unpaid: the listener gets no purchase (a null Bundle). Only a test's own call to
 * setPaid makes it answer with a paid purchase.
 */
package com.prilevio.pay.gp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prilevio.sdk.callback.IPayListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GooglePlayBilling {
    private static boolean paid = false;
    /** The purchases asked for, as "productId orderId". */
    public static final List<String> purchases = new CopyOnWriteArrayList<>();

    private GooglePlayBilling() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void purchase(Activity activity, final String productId, final String orderId,
            final String extra, final IPayListener listener) {
        purchases.add(productId + " " + orderId);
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
