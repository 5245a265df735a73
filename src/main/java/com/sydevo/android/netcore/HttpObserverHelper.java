/*
 * Base callback for NetcoreApi.asyncPost whose methods do nothing; NetcoreManager overrides
 * onCompleted to deliver the response.
 */
package com.sydevo.android.netcore;

import com.facebook.soloader.DoNotOptimize;

public class HttpObserverHelper {
    public static final String TAG = HttpObserverHelper.class.getSimpleName();

    @DoNotOptimize
    public HttpObserverHelper() {
    }

    @DoNotOptimize
    public void onCompleted(int taskId, int code, int offset, byte[] buffer) {
    }

    @DoNotOptimize
    public void onProgressRate(int taskId, double complete, double total) {
    }
}
