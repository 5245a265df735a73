/*
 * Answers a JavaScript bridge call with the app id, app key, channel id and channel SDK version
 * code from the FusionSDK singleton as one JSON object; the request data is ignored.
 */
package com.zaldevel.snipe.handlers;

import com.galsavan.android.fusion.FusionSDK;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONObject;

public class AppInfoHandler extends BaseWebHandler {

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        String json = "";
        try{
            JSONObject result  = new JSONObject();
            result.put("app_id", FusionSDK.getInstance().getAppId());
            result.put("app_key", FusionSDK.getInstance().getAppKey());
            result.put("app_channel_id", FusionSDK.getInstance().getChannelId());
            result.put("channel_sdk_version", FusionSDK.getInstance().getAccessSdkVersionCode());
            // Assigned only after every put succeeds, so on any exception the callback gets an
            // empty string instead of partial JSON.
            json = result.toString();
        }catch (Exception e){
        }
        jsCallback.onResult(json);
    }
}
