/*
 * Base for bridge handlers: subclasses must implement handle, and handleBehavior reports false by
 * default, meaning no named behavior is handled unless a subclass overrides it.
 */
package com.zaldevel.snipe;

import com.zaldevel.jsbridge.BridgeHandler;
import com.zaldevel.jsbridge.JsCallback;

public abstract class BaseWebHandler implements BridgeHandler {
    public BaseWebHandler() {
    }

    @Override
    public abstract void handle(String data, JsCallback callback);

    @Override
    public boolean handleBehavior(String behaviorName, String data, JsCallback callback) {
        return false;
    }

}
