/*
 * Connects a bridge-enabled WebView to native features for one activity. initLocalStorage copies a
 * string map into this helper's private storage map and registers a single LocalStorageHandler
 * under four names; the page then reads, writes, checks and removes keys through it.
 * registerHandlers adds seven further handlers, each a new instance. Each activity creates its own
 * helper, so values stored in one window's storage never reach another's.
 */
package com.zaldevel.snipe;

import android.app.Activity;
import android.text.TextUtils;

import com.galsavan.android.proguard.annotations.DoNotStrip;
import com.zaldevel.jsbridge.BridgeWebView;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.handlers.AppInfoHandler;
import com.zaldevel.snipe.handlers.ClipboardHandler;
import com.zaldevel.snipe.handlers.DeviceInfoHandler;
import com.zaldevel.snipe.handlers.JsExceptionHandler;
import com.zaldevel.snipe.handlers.ScreenInfoHandler;
import com.zaldevel.snipe.handlers.ToastHandler;
import com.zaldevel.snipe.handlers.VersionInfoHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeHelper<T extends Activity> {
    @SuppressWarnings("unused")
    private WeakReference<T> activityRef = null;
    @SuppressWarnings("unused")
    private HashMap<String, String> storage = new HashMap<String, String>();

    private class LocalStorageHandler extends BaseWebHandler {
        /**
         * Replies with {"key": key, "contains": bool}. Unparseable data or a missing key leaves
         * key empty, which always answers false.
         */
        private boolean handleContainsKey(String data, JsCallback callback) {
            JSONObject jsonObject = null;
            String key = "";
            String value = "";
            try {
                jsonObject = new JSONObject(data);
                key = jsonObject.optString("key", "");
                value = jsonObject.optString("value", "");
            } catch (JSONException e) {
            }

            boolean contains = false;
            if (!TextUtils.isEmpty(key)) {
                contains = storage.containsKey(key);
            }

            String json = "";
            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", key);
                jsonObject.put("contains", contains);
                json = jsonObject.toString();
            } catch (Exception e) {
            }
            callback.onResult(json);
            return true;
        }

        /**
         * Reply value rule: with {"key":"a","value":"x"} sent, storage holding a→"y" answers "y",
         * and storage without "a" answers "x". An empty key skips the lookup and echoes the page's
         * default.
         */
        private boolean handleGetItem(String data, JsCallback callback) {
            JSONObject jsonObject = null;
            String key = "";
            String value = "";
            try {
                jsonObject = new JSONObject(data);
                key = jsonObject.optString("key", "");
                value = jsonObject.optString("value", "");
            } catch (JSONException e) {
            }

            // the stored value wins over the default sent by the page
            String negotiatedValue = value;
            if (!TextUtils.isEmpty(key)) {
                if (storage.containsKey(key)) {
                    negotiatedValue = storage.get(key);
                }
            }

            String json = "";
            try {
                jsonObject = new JSONObject();
                jsonObject.put("key", key);
                jsonObject.put("value", negotiatedValue);
                json = jsonObject.toString();
            } catch (Exception e) {
            }
            callback.onResult(json);
            return true;
        }

        /**
         * Stores silently with no reply; a missing "value" stores an empty string, and an existing
         * key is overwritten.
         */
        private boolean handleSetItem(String data, JsCallback callback) {
            JSONObject jsonObject = null;
            String key = "";
            String value = "";
            try {
                jsonObject = new JSONObject(data);
                key = jsonObject.optString("key", "");
                value = jsonObject.optString("value", "");
            } catch (JSONException e) {
            }

            if (!TextUtils.isEmpty(key)) {
                storage.put(key, value);
            }
            return true;
        }

        /**
         * Removes silently with no reply; an empty or absent key changes nothing.
         */
        private boolean handleRemove(String data, JsCallback callback) {
            JSONObject jsonObject = null;
            String key = "";
            String value = "";
            try {
                jsonObject = new JSONObject(data);
                key = jsonObject.optString("key", "");
                value = jsonObject.optString("value", "");
            } catch (JSONException e) {
            }

            if (!TextUtils.isEmpty(key)) {
                storage.remove(key);
            }
            return true;
        }

        @Override
        public boolean handleBehavior(String behaviorName, String data, JsCallback callback) {
            // Dispatches on the same four names initLocalStorage registers; it returns true for
            // those and false for an empty or unknown name.
            if (TextUtils.isEmpty(behaviorName)) {
                return false;
            }

            if (behaviorName.equals("containsKey")) {
                // containsKey
                return handleContainsKey(data, callback);
            } else if (behaviorName.equals("getLocalStorage")) {
                // getLocalStorage
                return handleGetItem(data, callback);
            } else if (behaviorName.equals("setLocalStorage")) {
                // setLocalStorage
                return handleSetItem(data, callback);
            } else if (behaviorName.equals("remove")) {
                return handleRemove(data, callback);
            }
            return false;
        }

        @Override
        public void handle(String data, JsCallback callback) {
        }
    }

    public WebBridgeHelper(T object) {
        activityRef = new WeakReference<T>(object);
    }



    void initLocalStorage(BridgeWebView webView, HashMap<String, String> map) {
        LocalStorageHandler handler = new LocalStorageHandler();
        // putAll overwrites any existing entry with the same key, so calling this twice keeps the
        // later value.
        storage.putAll(map);
        // One handler instance serves all four names, so they share the same storage.
        webView.registerHandler("containsKey", handler);
        webView.registerHandler("getLocalStorage", handler);
        webView.registerHandler("setLocalStorage", handler);
        webView.registerHandler("remove", handler);
    }

    @DoNotStrip
    public void registerHandlers(BridgeWebView webView) {
        // Each name gets its own new handler instance; re-registering a name on the same WebView
        // goes through registerHandler again with a new object.
        webView.registerHandler("jsHandlerException", new JsExceptionHandler());
        webView.registerHandler("toast", new ToastHandler());
        webView.registerHandler("copyToClipboard", new ClipboardHandler());
        webView.registerHandler("getSDKVersion", new VersionInfoHandler());
        webView.registerHandler("getFusionParameters", new AppInfoHandler());
        webView.registerHandler("getDeviceInfos", new DeviceInfoHandler());
        webView.registerHandler("getDisplayInfos", new ScreenInfoHandler());
    }

}
