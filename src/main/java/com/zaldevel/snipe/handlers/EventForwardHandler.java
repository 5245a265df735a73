/*
 * Forwards the raw request string unchanged as event 7 through the shared EventPublisher; the data
 * is not parsed and the JavaScript callback is never answered, so the page gets no reply.
 */
package com.zaldevel.snipe.handlers;

import android.app.Activity;

import com.galsavan.android.event.EventPublisher;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import java.lang.ref.WeakReference;

public class EventForwardHandler<T extends Activity> extends BaseWebHandler {


	private WeakReference<T> activityRef = null;

	public EventForwardHandler(T activity){
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handle(String dataStr, JsCallback jsCallback) {
		EventPublisher.getInstance().publish(7, dataStr);
	}
}
