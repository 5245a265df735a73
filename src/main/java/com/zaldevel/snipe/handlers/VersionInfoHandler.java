/*
 * Replies with the FusionSDK version name and code plus the Android OS and SDK versions from
 * LazyDevice as one JSON object; the request data is ignored.
 */
package com.zaldevel.snipe.handlers;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.utils.LazyDevice;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONObject;

public class VersionInfoHandler extends BaseWebHandler {

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        // Any failure leaves this empty, and the callback is still invoked with it.
        String json = "";
        try{
            JSONObject result = new JSONObject();
            result.put("version", FusionSDK.versionName());
            result.put("version_number", FusionSDK.versionCode());
            result.put("android_os_version",  LazyDevice.getInstance().getAndroidOSVersion());
            result.put("android_sdk_version",  LazyDevice.getInstance().getAndroidSDKVersion());
            json = result.toString();
        }catch (Exception e){
        }
        jsCallback.onResult(json);
    }
}
