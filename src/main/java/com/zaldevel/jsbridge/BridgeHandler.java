/*
 * A handler for calls from JavaScript on the bridge, which answers through the JsCallback it is
 * given.
 */
package com.zaldevel.jsbridge;

// 桥先以调用名调用handleBehavior，返回false时才调用handle
public interface BridgeHandler {
    void handle(String data, JsCallback callback);

    boolean handleBehavior(String behaviorName, String data, JsCallback callback);
}
