/*
 * Callback type handed to BridgeHandlers so that they can reply to the page.
 */
package com.zaldevel.jsbridge;

public interface JsCallback extends ResponseCallback {
}
