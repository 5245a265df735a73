package com.prilevio.plat.http.task;

import com.prilevio.plat.http.ResponseProxy;

/**
 * Gets a platform request's answer, on the UI thread.
 */
public interface HttpRequestCallback<T> {
    void cmdCallBack(ResponseProxy response);
}
