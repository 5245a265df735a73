/*
 * Fallback handler: it claims no behavior names and answers every call with an empty JSON object,
 * sending nothing when the callback is null.
 */
package com.zaldevel.jsbridge;

public class DefaultBridgeHandler implements BridgeHandler {

    @Override
    public void handle(String data, JsCallback callback) {
        if (callback != null) {
            callback.onResult("{}");
        }
    }

    @Override
    public boolean handleBehavior(String behaviorName, String data, JsCallback callback) {
        return false;
    }
}
