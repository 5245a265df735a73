/*
 * Notification callback with a single parameterless method that returns nothing.
 */
package com.prilevio.floatview.window.listener;

public interface GSFloatCallBackListener {
    void callBack();
}
