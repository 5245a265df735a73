/*
 * Connects a BridgeWebView to WebView navigation events. Message URLs go to the view's
 * handleMessage and are never loaded, and each finished page gets the bridge script injected. All
 * other events are passed on to an optional WebViewEventListener.
 */
package com.zaldevel.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;
    private WebViewEventListener listener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public void setListener(WebViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.MESSAGE_URL)) {
            webView.handleMessage(url);
            // True stops the WebView from trying to load the message URL.
            return true;
        }
        // Without a listener, any other URL loads normally in this view.
        return listener != null && listener.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on every finished load, since a newly loaded page does not carry the previous
        // page's injected script.
        webView.injectBridgeScript();
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
