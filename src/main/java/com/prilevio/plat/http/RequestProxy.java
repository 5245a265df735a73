/*
 * Request holder that carries a context, a PlatBaseRequest and an HttpRequestCallback into
 * HttpAsyncTask. Callers set the request bean first and then call execute. Execute stores the
 * callback and passes the proxy itself to the task, so the task can read both the bean and the
 * callback back through the getters.
 */
package com.prilevio.plat.http;

import android.content.Context;

import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.task.HttpAsyncTask;
import com.prilevio.plat.http.task.HttpRequestCallback;

/**
 * 异步请求代理类
 */
public class RequestProxy {
    public Context mContext;
    private PlatBaseRequest mReqBean;
    private HttpRequestCallback httpRequestCallback;

    public HttpRequestCallback getHttpRequestCallback() {
        return httpRequestCallback;
    }

    public RequestProxy(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns this so that setRequestBean(...).execute(callback) can be written as one chain.
     */
    public RequestProxy setRequestBean(PlatBaseRequest platBaseRequest) {
        this.mReqBean = platBaseRequest;
        return this;
    }

    public PlatBaseRequest getRequestBean() {
        return mReqBean;
    }

    public void execute(HttpRequestCallback httpRequestCallback) {
        this.httpRequestCallback = httpRequestCallback;
        new HttpAsyncTask(mContext, this).asyncExcute();
    }
}
