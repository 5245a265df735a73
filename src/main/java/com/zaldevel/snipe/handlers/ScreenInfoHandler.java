/*
 * Replies with the screen's pixel width and height, density, density dpi and scaled density from
 * LazyDevice as one JSON object; the request data is ignored.
 */
package com.zaldevel.snipe.handlers;

import com.galsavan.android.utils.LazyDevice;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONObject;

public class ScreenInfoHandler extends BaseWebHandler {

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        String json = "";
        try{
            JSONObject result = new JSONObject();
            result.put("widthpixels", LazyDevice.getInstance().getWidthPixels());
            result.put("heightpixels", LazyDevice.getInstance().getHeightPixels());
            result.put("density", LazyDevice.getInstance().getDensity());
            result.put("densitydpi", LazyDevice.getInstance().getDensityDpi());
            result.put("scaleddensity", LazyDevice.getInstance().getScaledDensity());
            json = result.toString();
        }catch (Exception e){
            // On failure the stack trace is printed and the callback still runs, receiving the
            // empty string rather than partial JSON.
            e.printStackTrace();
        }
        jsCallback.onResult(json);
    }
}
