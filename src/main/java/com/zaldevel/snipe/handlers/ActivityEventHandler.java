/*
 * Bridge handler that forwards the raw request string as event 3 through the shared EventPublisher
 * while its activity is still reachable, then answers the JavaScript side with {"code":0}. If the
 * activity has been collected or publishing throws, it answers {"code":-1}.
 */
package com.zaldevel.snipe.handlers;

import android.app.Activity;

import com.galsavan.android.event.EventPublisher;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ActivityEventHandler<T extends Activity> extends BaseWebHandler {


	/**
	 * Held weakly so the handler does not keep the activity in memory; handle only checks it for
	 * null.
	 */
	private WeakReference<T> activityRef = null;

	public ActivityEventHandler(T activity){
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handle(String dataStr, JsCallback jsCallback) {
		String json;

		int resultCode = -1;
		try {
			Activity activity = activityRef.get();
			if (activity != null) {
				EventPublisher.getInstance().publish(3, dataStr);
				resultCode = 0;
			}
		}catch (Exception e){
		}

		json = "";
		try{
			JSONObject result = new JSONObject();
			result.put("code", resultCode);
			json = result.toString();
		}catch (Exception e){
		}
		// The callback is always invoked, receiving an empty string only if building the JSON
		// throws.
		jsCallback.onResult(json);
	}
}
