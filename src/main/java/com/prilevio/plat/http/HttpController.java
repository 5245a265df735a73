/*
 * Runs a batch of RequestProxy requests. When each one answers, it subscribes the stored Observer
 * to that response and then sets the response status to 1. The observer is attached before the
 * status is set, so it is already registered if setting the status triggers a notification.
 */
package com.prilevio.plat.http;

import android.content.Context;

import com.prilevio.plat.http.task.HttpRequestCallback;

import java.util.Observer;

public class HttpController {
    private final Context context;
    private final Observer observer;

    public HttpController(Context context, Observer observer) {
        this.context = context;
        this.observer = observer;
    }

    /**
     * Starts the requests in array order, and each callback handles only its own response. An
     * empty array does nothing, and a null array throws a NullPointerException from the for-each
     * loop.
     */
    public void executeAll(RequestProxy[] requests) {
        for (RequestProxy request : requests) {
            request.execute(new HttpRequestCallback() {
                @Override
                public void cmdCallBack(ResponseProxy response) {
                    response.addObserver(observer);
                    response.setStatus(1);
                }
            });
        }
    }
}
