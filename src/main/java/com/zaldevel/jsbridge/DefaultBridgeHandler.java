package com.zaldevel.jsbridge;

/**
 * Takes the page's messages that name no handler: it answers an empty object.
 */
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
