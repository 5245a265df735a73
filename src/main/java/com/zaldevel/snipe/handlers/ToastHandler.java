/*
 * Shows the "tips" field of a JSON request as a short toast, logging the calling thread's name
 * first; no reply is sent to the JavaScript callback.
 */
package com.zaldevel.snipe.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galsavan.android.fusion.FusionSDK;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastHandler extends BaseWebHandler {

	private static final String TAG = "ToastHandler";

	@Override
	public void handle(String dataStr, JsCallback jsCallback) {
		Log.i(TAG, "Tips: " + Thread.currentThread().getName() + " | " + dataStr);

		String tips = "";
		try{
			JSONObject data = new JSONObject(dataStr);
			// If the request is not JSON or lacks "tips", tips stays empty and an empty toast is
			// still shown.
			tips =  data.getString("tips");
		}catch (JSONException e){
			e.printStackTrace();
		}

		Context context = FusionSDK.getInstance().getContext();
		if(context != null){
			// Nothing is shown when FusionSDK has no context; otherwise its application context is
			// used.
			Toast.makeText(context.getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
		}
	}
}
