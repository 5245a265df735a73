/*
 * Chrome client that passes each page-load progress value to an optional listener before running
 * the default WebChromeClient handling.
 */
package com.zaldevel.snipe;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaldevel.jsbridge.ProgressListener;

public class ProgressChromeClient extends WebChromeClient {
	private ProgressListener listener = null;
	
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	@Override
    public void onProgressChanged(WebView view, int newProgress) {
		// With no listener set, only the default handling runs.
		if (listener != null) {
			listener.onProgressChanged(view, newProgress);
		}
        super.onProgressChanged(view, newProgress);
    }
}
