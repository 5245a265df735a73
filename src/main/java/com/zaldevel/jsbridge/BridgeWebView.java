package com.zaldevel.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.galsavan.android.common.AssetHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page and Java call each other's handlers by name. The page's script (assets/helix_bridge.js,
 * put into each page) sends each message as a navigation to helix://message/ + the message's JSON:
 * {handlerName, data, callbackId} for a call, {responseId, responseData} for a reply; the Java side sends its calls
 * and replies to the script's HelixBridge._handleMessageFromJava with the same JSON. A call to a handler name that
 * nobody registered is answered {"handler_exception": name}.
 */
public class BridgeWebView extends WebView {
    static final String MESSAGE_URL = "helix://message/";
    private static final String TAG = "BridgeWebView";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private Activity ownerActivity;
    private int radius;
    private long callId;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setOwnerActivity(Activity activity) {
        this.ownerActivity = activity;
    }

    /** Clips the page to rounded corners of this radius, in pixels. */
    public void setRadius(int px) {
        this.radius = px;
        invalidate();
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of that name; the callback gets its reply. */
    public void callHandler(String name, String data, ResponseCallback callback) {
        try {
            JSONObject message = new JSONObject().put("handlerName", name).put("data", data);
            if (callback != null) {
                String id = "java_cb_" + (++callId);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
            sendToPage(message);
        } catch (JSONException e) {
            Log.w(TAG, "call " + name + ": " + e);
        }
    }

    private void sendToPage(JSONObject message) {
        evaluateJavascript("HelixBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");", null);
    }

    /** A message that the page sent: a reply to one of Java's calls, or a call of a Java handler. */
    void handleMessage(String url) {
        JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(MESSAGE_URL.length())));
        } catch (JSONException e) {
            Log.w(TAG, "bad message from the page: " + url);
            return;
        }
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            ResponseCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        JsCallback reply = new JsCallback() {
            @Override
            public void onResult(String data) {
                if (!TextUtils.isEmpty(callbackId)) {
                    try {
                        sendToPage(new JSONObject().put("responseId", callbackId).put("responseData", data));
                    } catch (JSONException e) {
                        Log.w(TAG, "reply " + callbackId + ": " + e);
                    }
                }
            }
        };
        String name = message.optString("handlerName");
        String data = message.optString("data");
        BridgeHandler handler = TextUtils.isEmpty(name) ? defaultHandler : handlers.get(name);
        if (handler == null) {
            reply.onResult("{\"handler_exception\":" + JSONObject.quote(name) + "}");
        } else if (!handler.handleBehavior(name, data, reply)) {
            handler.handle(data, reply);
        }
    }

    /** Puts the page's side of the bridge into the page that has loaded. */
    void injectBridgeScript() {
        String script = AssetHelper.readAssetsFileContent(getContext(), "helix_bridge.js");
        if (script != null) {
            evaluateJavascript(script, null);
        } else {
            Log.w(TAG, "bridge script missing");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight()),
                    radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
