/*
 * Async task base that runs on the shared thread pool instead of the serial default.
 */
package com.core.base.request;

import android.os.AsyncTask;

public abstract class SRequestAsyncTask extends AsyncTask<String, Integer, String> {

    public void asyncExcute() {
        // THREAD_POOL_EXECUTOR lets several of these tasks run in parallel rather than queued one
        // after another.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
