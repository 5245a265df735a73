/*
 * Packs the SDK's current zone id and description into a JSON string and wraps it with a status
 * flag in an InitResponse for zone-mode initialization.
 */
package com.galsavan.android.fusion.open.helper;

import com.galsavan.android.common.Numeric;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.response.InitResponse;

import org.json.JSONObject;

public class InitResponseHelper {

    /**
     * 分区模式初始化返回数据
     */
    @KeepIt
    public static InitResponse ZoneInitResponseFactory(boolean status) {
        // Stays null if building the JSON or the response throws, so callers get null rather than
        // an exception.
        InitResponse response = null;
        try {
            JSONObject obj = new JSONObject();
            // The zone id goes in as a number, with -1 given as the conversion default.
            obj.put("zone", Numeric.convertToNumber(FusionSDK.getInstance().getZoneId(), -1));
            obj.put("desc", FusionSDK.getInstance().getZoneDesc());
            String msg = obj.toString();
            response = new InitResponse(status, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
