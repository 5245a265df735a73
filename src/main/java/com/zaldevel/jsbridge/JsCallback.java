package com.zaldevel.jsbridge;

/**
 * Sends a handler's reply back to the page.
 */
public interface JsCallback extends ResponseCallback {
}
