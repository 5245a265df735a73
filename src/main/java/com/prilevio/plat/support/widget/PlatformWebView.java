/*
 * WebView with JavaScript enabled that shows an optional CustomProgressDialog while a page loads
 * and hides it when loading finishes. The loading view is attached later with
 * setCustomProgressDialog; until then the page callbacks leave the screen unchanged.
 */
package com.prilevio.plat.support.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilevio.plat.utils.CustomProgressDialog;

public class PlatformWebView extends WebView {
    private CustomProgressDialog customProgressDialog;

    public PlatformWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Setting this client keeps link navigation inside the view instead of handing URLs to
        // another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Null until a loading view is attached; each page start makes it visible.
                if (customProgressDialog != null) {
                    customProgressDialog.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden once per finished page, so a redirect chain can show and hide it several
                // times.
                if (customProgressDialog != null) {
                    customProgressDialog.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setCustomProgressDialog(CustomProgressDialog customProgressDialog) {
        this.customProgressDialog = customProgressDialog;
    }
}
