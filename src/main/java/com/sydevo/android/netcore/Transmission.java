/*
 * Runs one ranged download from a start offset and relays its callbacks to an
 * ITransmissionObserver. onHttpValid maps to onTransmissionStart, onBlock to
 * onTransmissionProgress and onComplete to onTransmissionCompleted. transmission stores the url
 * and offset, asks NetcoreManager for a task and starts it. Set the observer first, because
 * callbacks without one return -1 or are dropped.
 */
package com.sydevo.android.netcore;

import android.util.Log;

import com.facebook.soloader.DoNotOptimize;

public class Transmission implements ITransmissionListener {
    private static final String TAG = Transmission.class.getSimpleName();

    /**
     * Stays -1 until a task is created; stopTransmission passes whatever value is here, including
     * a failed negative id.
     */
    private int taskId = -1;
    private String url = "";
    private long rangeStart = 0;
    private ITransmissionObserver observer = null;

    @DoNotOptimize
    public Transmission() {
    }

    private int dispatchStart(int status, long contentLength) {
        ITransmissionObserver observer = this.observer;
        int value = -1;
        if (observer == null) {
            value = -1;
        } else {
            value = observer.onTransmissionStart(status, contentLength);
        }

        return value;
    }

    private void startTask() {
        // A single pair whose second value is -1, sent unchanged; range 1024 gives {1024, -1}.
        long[] ranges = { rangeStart, -1 };
        Log.i(TAG, "## II: ranges " + ranges[0] + " - " + ranges[1]);
        taskId = NetcoreManager.getInstance().transmissionTask(url, ranges, this);
        // A negative id, including the -1 returned when NetcoreManager holds no handle, is
        // reported to the observer as an error with 0 bytes, and no task is started.
        if (taskId < 0) {
            onComplete(0, true);
            return;
        }
        NetcoreManager.getInstance().startHttpTask(taskId);
    }

    @Override
    public int onBlock(long offset, byte[] buffer, int length) {
        // Reads the field once so the null check and the call use the same observer even if
        // setTransmissionObserver runs in between.
        ITransmissionObserver observer = this.observer;
        int value = -1;

        if (observer == null) {
            value = -1;
        } else {
            value = observer.onTransmissionProgress(offset, buffer, length);
        }

        return value;
    }

    @Override
    public void onComplete(long downloadedBytes, boolean error) {
        ITransmissionObserver observer = this.observer;
        if (observer != null) {
            observer.onTransmissionCompleted(downloadedBytes, error);
        }
    }

    @DoNotOptimize
    public void setTransmissionObserver(ITransmissionObserver observer) {
        this.observer = observer;
    }

    @DoNotOptimize
    public void stopTransmission() {
        NetcoreManager.getInstance().stopHttpTask(taskId);
    }

    @DoNotOptimize
    public void transmission(String url, long range) {
        this.url = url;
        rangeStart = range;
        startTask();
    }

    @Override
    public int onHttpValid(int status, long contentLength) {
        return dispatchStart(status, contentLength);
    }

    @DoNotOptimize
    public interface ITransmissionObserver {
        @DoNotOptimize
        public int onTransmissionProgress(long offset, byte[] buffer, int length);

        @DoNotOptimize
        public int onTransmissionStart(int status, long contentLength);

        @DoNotOptimize
        public void onTransmissionCompleted(long downloadedBytes, boolean error);
    }
}
