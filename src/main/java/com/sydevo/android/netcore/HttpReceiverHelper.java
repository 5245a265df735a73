/*
 * Base callback for NetcoreApi.asyncGet that only logs each result.
 */
package com.sydevo.android.netcore;

import android.util.Log;

import com.facebook.soloader.DoNotOptimize;

public class HttpReceiverHelper {
    public static final String TAG = HttpReceiverHelper.class.getSimpleName();

    @DoNotOptimize
    public HttpReceiverHelper() {
    }

    @DoNotOptimize
    public void onHttpReceiver(int taskId, int code, int offset, byte[] result) {
        // Reads result.length, so a null result throws NullPointerException here.
        Log.d(TAG, "## II: onHttpReceiver: " + taskId + "|" + code + "|" + offset + "|" + result.length);
    }
}
