/*
 * Receives the ResponseProxy that HttpAsyncTask delivers on the main thread once a request
 * finishes.
 */
package com.prilevio.plat.http.task;

import com.prilevio.plat.http.ResponseProxy;

public interface HttpRequestCallback<T> {
    void cmdCallBack(ResponseProxy response);
}
