/*
 * Stand-in for Google Play billing, which can't be had here. It records each purchase asked for ("productId
 * orderId"); every purchase ends unpaid: the listener gets no purchase (a null Bundle).
 */
package com.prilevio.pay.gp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.prilevio.sdk.callback.IPayListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GooglePlayBilling {
    /** The purchases asked for, as "productId orderId". */
    public static final List<String> purchases = new CopyOnWriteArrayList<>();

    private GooglePlayBilling() {
    }

    public static void purchase(Activity activity, final String productId, final String orderId,
            final String extra, final IPayListener listener) {
        purchases.add(productId + " " + orderId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFinish(null);
            }
        });
    }
}
