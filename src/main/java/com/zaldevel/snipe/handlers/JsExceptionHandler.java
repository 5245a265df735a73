/*
 * Logs a JavaScript-side error report at info level and republishes the raw string as event 254 on
 * the shared EventPublisher; no reply is sent to the JavaScript callback.
 */
package com.zaldevel.snipe.handlers;

import android.util.Log;

import com.galsavan.android.event.EventPublisher;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

public class JsExceptionHandler extends BaseWebHandler {

	private static final String TAG = "JsExceptionHandler";

	@Override
	public void handle(String dataStr, JsCallback jsCallback) {
		Log.i(TAG, "# >>> [F] JSHandlerException::onJSHandlerException: " + dataStr);

		EventPublisher.getInstance().publish(254, dataStr);
	}
}
