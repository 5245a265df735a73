/*
 * Download action that logs and then forwards to the listener's onResume callback.
 */
package com.sydevo.android.upgrade;

import android.util.Log;

public class StartDownloadAction implements DownloadAction {

    private static final String TAG = "StartDownloadAction";

    private DownloadControlListener listener = null;

    public StartDownloadAction(DownloadControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i(TAG, "# >>> [F] 开始/继续下载");
        // With a null listener the action only writes the log line.
        if (null != listener) {
            listener.onResume();
        }
    }
}
