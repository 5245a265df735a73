package com.core.base.request;

import android.os.AsyncTask;

/**
 * A request run off the UI thread; its result comes back on the UI thread.
 */
public abstract class SRequestAsyncTask extends AsyncTask<String, Integer, String> {

    public void asyncExcute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
