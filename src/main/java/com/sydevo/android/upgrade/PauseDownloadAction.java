/*
 * Download action that logs and then forwards to the listener's onPause callback.
 */
package com.sydevo.android.upgrade;

import android.util.Log;

public class PauseDownloadAction implements DownloadAction {

    private static final String TAG = "PauseDownloadAction";

    private DownloadControlListener listener = null;

    public PauseDownloadAction(DownloadControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i(TAG, "# >>> [F] 暂停下载");
        // With a null listener the action only writes the log line.
        if (null != listener) {
            listener.onPause();
        }
    }
}
