package com.zaldevel.jsbridge;

/**
 * Gets the reply of the other side of the bridge.
 */
public interface ResponseCallback {
    void onResult(String data);
}
