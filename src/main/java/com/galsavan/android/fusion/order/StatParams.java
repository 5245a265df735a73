/*
 * Immutable parameters for a stat request.
 */
package com.galsavan.android.fusion.order;

public class StatParams {
    private final String appId;
    private final String appKey;
    private final String channelId;
    private final int type;
    private final String fusionVersionCode;
    private final String accessVersionCode;

    public StatParams(String appId, String appKey, String channelId, int type,
            String fusionVersionCode, String accessVersionCode) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.type = type;
        this.fusionVersionCode = fusionVersionCode;
        this.accessVersionCode = accessVersionCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getType() {
        return type;
    }

    public String getFusionVersionCode() {
        return fusionVersionCode;
    }

    public String getAccessVersionCode() {
        return accessVersionCode;
    }

    /**
     * Builds a short log text with only app id, channel id and type, e.g. appId "1", channelId
     * "2", type 3 gives "appid=1, channelid=2, type=3"; key and version codes are left out.
     */
    public String describe() {
        return "appid=" + appId + ", channelid=" + channelId + ", type=" + type;
    }
}
