/*
 * Base callback object handed to the native transmission calls; NetcoreManager subclasses it to
 * forward each callback to an ITransmissionListener. Without an override, onBlock and onHttpValid
 * return HTTP_BLOCK_DROP (-1) and onComplete only logs its arguments.
 */
package com.sydevo.android.netcore;

import android.util.Log;

import com.facebook.soloader.DoNotOptimize;

public class HttpAdapterObserverHelper {
    public static final String TAG = HttpAdapterObserverHelper.class.getSimpleName();

    @DoNotOptimize
    public static final int HTTP_BLOCK_DROP = -1;
    @DoNotOptimize
    public static final int HTTP_BLOCK_UNLIMITED = 0;

    @DoNotOptimize
    public HttpAdapterObserverHelper() {
    }

    @DoNotOptimize
    public int onBlock(long offset, byte[] buffer, int length) {
        return HTTP_BLOCK_DROP;
    }

    @DoNotOptimize
    public int onHttpValid(int status, long contentLength) {
        return HTTP_BLOCK_DROP;
    }

    @DoNotOptimize
    public void onComplete(long downloadedBytes, boolean error) {
        Log.i(TAG, "#* II: onComplete(" + downloadedBytes + ", " + error + ")");
    }
}
