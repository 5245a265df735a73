/*
 * Callbacks that NetcoreManager forwards from transmission requests; the values returned by
 * onHttpValid and onBlock go back to native code.
 */
package com.sydevo.android.netcore;

import com.facebook.soloader.DoNotOptimize;

@DoNotOptimize
public interface ITransmissionListener {
    @DoNotOptimize
    public int onHttpValid(int status, long contentLength);

    @DoNotOptimize
    public int onBlock(long offset, byte[] buffer, int length);

    @DoNotOptimize
    public void onComplete(long downloadedBytes, boolean error);
}
