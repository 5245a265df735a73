package com.zaldevel.jsbridge;

/**
 * Handles the page's calls to a handler name. The bridge first offers the call to {@link #handleBehavior} with the
 * name it was called by; only when that declines (false) does it call {@link #handle}.
 */
public interface BridgeHandler {
    void handle(String data, JsCallback callback);

    boolean handleBehavior(String behaviorName, String data, JsCallback callback);
}
