/*
 * Single runnable step that a download controller executes on request.
 */
package com.sydevo.android.upgrade;

public interface DownloadAction {

    void run();
}
