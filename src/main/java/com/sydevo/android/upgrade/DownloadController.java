/*
 * Holds one swappable download action, runs it on demand and reports each swap to a listener.
 */
package com.sydevo.android.upgrade;

public class DownloadController {

    private DownloadAction action = null;

    private DownloadControlListener listener = null;

    private DownloadController() {
        this.listener = null;
    }

    public DownloadController(DownloadAction action, DownloadControlListener listener) {
        this.action = action;
        this.listener = listener;
    }

    public void execute() {
        // Does nothing while no action is set.
        if (null != action) {
            action.run();
        }
    }

    public void setAction(DownloadAction action) {
        this.action = action;
        // The listener hears about every replacement, including one to null.
        if (null != this.listener) {
            this.listener.onActionChanged(action);
        }
    }
}
