/*
 * Runs one platform HTTP request off the main thread and hands the result back on the main thread.
 * The constructor stores the Context and RequestProxy, and asyncExcute starts the task.
 * doInBackground passes the proxy to a new RequestManager, and onPostExecute gives the returned
 * ResponseProxy to the callback that the proxy carries, if it has one.
 */
package com.prilevio.plat.http.task;

import android.content.Context;
import android.os.AsyncTask;

import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.dao.RequestManager;

public class HttpAsyncTask extends AsyncTask<Void, Void, ResponseProxy> {
    private final Context context;
    private final RequestProxy requestProxy;

    public HttpAsyncTask(Context context, RequestProxy requestProxy) {
        this.context = context;
        this.requestProxy = requestProxy;
    }

    /**
     * Uses THREAD_POOL_EXECUTOR rather than the serial default of AsyncTask.execute, so this
     * request can run alongside other running tasks instead of queuing behind them.
     */
    public void asyncExcute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected ResponseProxy doInBackground(Void... params) {
        // Runs on a worker thread; its return value reaches onPostExecute on the main thread.
        return new RequestManager(context).request(requestProxy);
    }

    @Override
    protected void onPostExecute(ResponseProxy responseProxy) {
        // When the proxy has no callback, the response is dropped.
        if (requestProxy.getHttpRequestCallback() != null) {
            requestProxy.getHttpRequestCallback().cmdCallBack(responseProxy);
        }
    }
}
