/*
 * Replies to a JavaScript bridge call with one JSON object of device identifiers, model, phone
 * number, Wi-Fi MAC address and Android version values, all read from the LazyDevice singleton.
 * Lookups that need a Context get the one held by FusionSDK. The request data is ignored.
 */
package com.zaldevel.snipe.handlers;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.utils.LazyDevice;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.BaseWebHandler;

import org.json.JSONObject;

public class DeviceInfoHandler extends BaseWebHandler {

    @Override
    public void handle(String dataStr, JsCallback jsCallback) {
        // Stays empty unless every lookup and put succeeds: one exception anywhere discards the
        // whole object, and the callback receives an empty string.
        String json = "";
        try{
            JSONObject result = new JSONObject();
            result.put("device_uuid", LazyDevice.getInstance().getDeviceUUID());
            result.put("installation_id", LazyDevice.getInstance().getInstallationId());
            result.put("android_id", LazyDevice.getInstance().getAndroidId());
            // IMEI, IMSI, phone number and MAC address lookups take the FusionSDK context; the
            // other lookups take no argument.
            result.put("imei", LazyDevice.getInstance().getIMEI(FusionSDK.getInstance().getContext()));
            result.put("imsi", LazyDevice.getInstance().getIMSI(FusionSDK.getInstance().getContext()));
            result.put("oaid", LazyDevice.getInstance().getOAID());
            result.put("vaid", LazyDevice.getInstance().getVAID());
            result.put("aaid", LazyDevice.getInstance().getAAID());
            result.put("device_model", LazyDevice.getInstance().getDeviceModel());
            result.put("device_phone_number", LazyDevice.getInstance().getDevicePhoneNumber(FusionSDK.getInstance().getContext()));
            result.put("device_wifi_mac_address", LazyDevice.getInstance().getWifiMacAddress(FusionSDK.getInstance().getContext()));
            result.put("android_sdk_version", LazyDevice.getInstance().getAndroidSDKVersion());
            result.put("android_os_version", LazyDevice.getInstance().getAndroidOSVersion());
            json = result.toString();
        }catch (Exception e){
        }
        jsCallback.onResult(json);
    }
}
