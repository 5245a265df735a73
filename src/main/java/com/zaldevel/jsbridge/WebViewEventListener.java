/*
 * Events that BridgeWebViewClient passes on after it handles bridge traffic;
 * shouldOverrideUrlLoading is asked only about non-message URLs, and returning true keeps that URL
 * from loading.
 */
package com.zaldevel.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewEventListener extends ProgressListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
