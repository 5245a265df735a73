/*
 * A WebView that exchanges JSON messages with page script in both directions. Calls from the page
 * are dispatched by handlerName to registered BridgeHandlers, and replies to Java's own calls are
 * matched to pending callbacks by a generated id. BridgeWebViewClient must be installed so that
 * message URLs reach handleMessage and the bridge script is injected after each load. An optional
 * corner radius clips all drawing.
 */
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

// 页面脚本(assets/helix_bridge.js)以跳转 helix://message/+JSON 发消息，Java经HelixBridge._handleMessageFromJava回复
public class BridgeWebView extends WebView {
    static final String MESSAGE_URL = "helix://message/";
    private static final String TAG = "BridgeWebView";
    /**
     * Keyed by the handlerName of incoming messages; registering a name again replaces the earlier
     * handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Callbacks awaiting a page reply, keyed by callbackId; each is removed when its responseId
     * arrives, and one never answered stays here.
     */
    private final Map<String, ResponseCallback> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private Activity ownerActivity;
    private int radius;
    /**
     * Pre-incremented, so the first callback id is java_cb_1, then java_cb_2.
     */
    private long callId;

    public BridgeWebView(Context context) {
        super(context);
        // The bridge depends on page script running.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setOwnerActivity(Activity activity) {
        this.ownerActivity = activity;
    }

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

    public void callHandler(String name, String data, ResponseCallback callback) {
        try {
            JSONObject message = new JSONObject().put("handlerName", name).put("data", data);
            // Without a callback no callbackId is sent, so the page has nothing to reply to.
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
        // The JSON text is quoted again as a JS string literal, so the page function receives a
        // string, not an object.
        evaluateJavascript("HelixBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");", null);
    }

    void handleMessage(String url) {
        JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(MESSAGE_URL.length())));
        } catch (JSONException e) {
            Log.w(TAG, "bad message from the page: " + url);
            return;
        }
        // optString yields "" when the key is absent, so only messages carrying a responseId are
        // treated as replies; a reply with an unknown id is ignored.
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            ResponseCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        // Sends data back under the page's callbackId; when the page gave none the reply is
        // discarded, so handlers can always call it.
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
        // An empty name selects the default handler, which may be null; an unregistered non-empty
        // name gives null.
        BridgeHandler handler = TextUtils.isEmpty(name) ? defaultHandler : handlers.get(name);
        if (handler == null) {
            // The page still gets an answer naming the missing handler, e.g.
            // {"handler_exception":"share"}.
            reply.onResult("{\"handler_exception\":" + JSONObject.quote(name) + "}");
        } else if (!handler.handleBehavior(name, data, reply)) {
            handler.handle(data, reply);
        }
    }

    void injectBridgeScript() {
        // Read from assets on every call; if it can't be read, the page gets no bridge script.
        String script = AssetHelper.readAssetsFileContent(getContext(), "helix_bridge.js");
        if (script != null) {
            evaluateJavascript(script, null);
        } else {
            Log.w(TAG, "bridge script missing");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip rectangle is offset by the scroll position, so the rounded corners stay fixed
        // to the view while the content scrolls.
        if (radius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight()),
                    radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
