/*
 * Receives the reply string from the other side; in handleMessage it is "" when the message had no
 * responseData.
 */
package com.zaldevel.jsbridge;

public interface ResponseCallback {
    void onResult(String data);
}
