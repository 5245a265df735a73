/*
 * Callbacks for pausing, resuming and replacing the current download action.
 */
package com.sydevo.android.upgrade;

public interface DownloadControlListener {

    void onPause();
    void onActionChanged(DownloadAction downloadAction);
    void onResume();
}
