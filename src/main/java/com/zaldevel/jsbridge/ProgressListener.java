package com.zaldevel.jsbridge;

import android.webkit.WebView;

/**
 * A callback that receives a WebView's page-load progress as it changes.
 */
public interface ProgressListener {
    void onProgressChanged(WebView view, int newProgress);
}
