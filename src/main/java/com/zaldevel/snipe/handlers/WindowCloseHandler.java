/*
 * Handles a JavaScript request to close the hosting activity. It reads close, parentEvent,
 * parentEventPara and callbackContent from the JSON data, optionally publishes event 2 and
 * finishes the activity, then echoes callbackContent back. Every field has a default, so malformed
 * data closes nothing and echoes an empty string.
 */
package com.zaldevel.snipe.handlers;

import android.app.Activity;

import com.galsavan.android.event.EventPublisher;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WindowCloseHandler<T extends Activity> extends BaseWebHandler {


    private WeakReference<T> activityRef = null;

    public WindowCloseHandler(T activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        String callbackContent = "";
        boolean close = false;
        boolean parentEvent = false;
        String parentEventPara = "";
        JSONObject data;
        try {
            data = new JSONObject(dataStr);
            // The opt readers do not throw for missing keys; only a non-JSON string reaches the
            // catch, leaving all defaults.
            close = data.optBoolean("close", false);
            parentEvent = data.optBoolean("parentEvent", false);
            parentEventPara = data.optString("parentEventPara", "");
            callbackContent = data.optString("callbackContent", "");
        } catch (Exception e) {
        }

        Activity activity = activityRef.get();
        if (activity != null) {
            // Publishing happens before finish(), and both are skipped once the activity has been
            // collected, though the reply below is still sent.
            if (parentEvent) {
                EventPublisher.getInstance().publish(2, parentEventPara);
            }
            if (close) {
                activity.finish();
            }
        }

        String json = "";
        try {
            JSONObject result = new JSONObject();
            // Sent back whether or not the activity closed, so the page gets its own content
            // echoed in every case except a failure to build this object.
            result.put("callbackContent", callbackContent);
            json = result.toString();
        } catch (Exception e) {
        }
        jsCallback.onResult(json);
    }
}
