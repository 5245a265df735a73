/*
 * Parses a zone reply into a ZoneInfo. It logs code and msg only when FusionAider reports debug
 * mode. Code 1 reads the data object, whose zoneid and zonedesc keys are optional. Any other code
 * goes to the error path with the server msg.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.model.ZoneInfo;
import com.galsavan.android.fusion.open.utils.FusionAider;

import org.json.JSONObject;

public class ZoneCallback extends CommonCallback<ZoneInfo> {

    private static final String TAG = "ZoneCallback";

    public ZoneCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {

        JSONObject jsonObject = new JSONObject(response);

        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");

        // The log runs before the success check, so in debug mode both successful and failing
        // replies are written.
        if (FusionAider.isDebugMode()) {
            Log.i(TAG, "# >>> [F] Error Description: " + msg + " Code (" + code + ")");
        }

        boolean success = code == 1;

        if (success) {
            ZoneInfo zoneInfo = new ZoneInfo();
            zoneInfo.setSuccess(success);
            zoneInfo.setCode(code);
            zoneInfo.setMsg(msg);

            // Data itself is required for code 1, even though both keys inside it fall back to an
            // empty string.
            JSONObject data = jsonObject.getJSONObject("data");
            zoneInfo.setZoneId(data.optString("zoneid", ""));
            zoneInfo.setZoneDesc(data.optString("zonedesc", ""));

            notifyDataChanged(zoneInfo);
        } else {
            // Forwards the server's own code and msg, not a fixed value as in ServerTimeCallback.
            notifyErrorHappened(code, msg);
        }

    }
}
