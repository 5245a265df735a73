/*
 * Moves an OkHttp result to the main thread and turns it into success or failure calls on a
 * DisposeDataListener. onResponse reads the body on the worker thread and posts dispatchResponse
 * to the main looper; onFailure posts an error with code -1. dispatchResponse rejects blank
 * bodies, then offers the raw text to handleRawResponse. Otherwise it runs transform, a JSON check
 * and parseJson. Subclasses override these hooks and report through notifyDataChanged or
 * notifyErrorHappened.
 */
package com.galsavan.android.common.okhttp.response;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galsavan.android.common.JsonChecker;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.okhttp.exception.OkHttpException;
import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.listener.DisposeDataListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CommonCallback<T> implements Callback {
    protected final String errorCodeKey = "ecode";
    protected final int successCode = 0;
    protected final String errorMessageKey = "emsg";
    protected final String defaultMessage = "";
    protected final int unknownCode = -1;

    protected int sequenceNumber;
    private DisposeDataListener listener;
    private Bundle extra;
    private Handler mainHandler;

    /**
     * handle must not be null, since its listener is read here. The Handler is bound to the main
     * looper, so this callback may be built on any thread.
     */
    @KeepIt
    public CommonCallback(int seqNum, Bundle extra, DisposeDataHandle handle) {
        sequenceNumber = seqNum;
        this.extra = extra;
        this.listener = handle.mListener;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void dispatchResponse(final int code, final String responseContent) {
        // A null or whitespace-only body fails with the HTTP code. For example, 503 with an empty
        // body gets the server-error message, and 200 with blank text gets an empty message.
        if (responseContent == null || responseContent.trim().equals("")) {
            if (code >= 500 && code < 600) {
                listener.onFailure(this, new OkHttpException(code, "服务器内部错误"));
            } else {
                listener.onFailure(this, new OkHttpException(code, defaultMessage));
            }
            return;
        }
        try {
            // The HTTP code is not checked here, so a 404 with body {} still reaches
            // parseJson(404, "{}"). Any exception from the hooks becomes an "Other exception"
            // failure.
            if (!handleRawResponse(code, responseContent)) {
                String content = transform(responseContent);
                if (!JsonChecker.isJsonString(content)) {
                    listener.onFailure(this, new OkHttpException(code, "Json format error"));
                    return;
                }
                parseJson(code, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(this, new OkHttpException(code, "Other exception"));
        }
    }

    @KeepIt
    public Bundle getExtra() {
        return extra;
    }

    @KeepIt
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    //直接处理接口返回的原始数据
    @KeepIt
    protected boolean handleRawResponse(int code, String rawResponse) {
        // Returning true claims the raw body and skips transform, the JSON check and parseJson.
        return false;
    }

    @KeepIt
    protected void notifyDataChanged(T responseObj) {
        if (listener != null) {
            listener.onSuccess(this, responseObj);
        }
    }

    @KeepIt
    protected void notifyErrorHappened(int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onFailure(this, new OkHttpException(errorCode, errorMessage));
        }
    }

    @Override
    public void onFailure(Call call, final IOException ioexception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyErrorHappened(unknownCode, ioexception.getMessage());
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A cancelled call only releases its response, and no listener is notified.
        if (call.isCanceled()) {
            response.close();
            return;
        }
        final int code = response.code();
        ResponseBody responseBody = response.body();
        // The whole body is read here on the worker thread, because the posted Runnable runs on
        // the main thread, where blocking I/O must not happen.
        final String responseStr = responseBody == null ? null : responseBody.string();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchResponse(code, responseStr);
            }
        });
    }

    //将返回数据转化为自己想要的，默认为原始数据
    @KeepIt
    protected String transform(String in) {
        return in;
    }

    @KeepIt
    protected void parseJson(int code, String content) throws Exception {
    }
}
