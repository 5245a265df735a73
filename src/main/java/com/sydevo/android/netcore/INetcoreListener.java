/*
 * Receives the asyncPost response code and body text on the main thread.
 */
package com.sydevo.android.netcore;

import com.facebook.soloader.DoNotOptimize;

@DoNotOptimize
public interface INetcoreListener {
    @DoNotOptimize
    public void onReceiver(int code, String message);
}
