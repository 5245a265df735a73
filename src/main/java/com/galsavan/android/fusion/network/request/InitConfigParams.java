/*
 * Parameters for the init-config request.
 */
package com.galsavan.android.fusion.network.request;

/**
 * App, key, channel and both version codes are fixed by the constructor and have no setters, while
 * zone id and description start null and are set later.
 */
public class InitConfigParams {

    private String appId = null;
    private String appKey = null;
    private String channelId = null;
    private String fusionVersionCode = null;
    private String accessVersionCode = null;
    private String zoneDesc = null;
    private String zoneId = null;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneDesc() {
        return zoneDesc;
    }

    public void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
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

    public String getFusionVersionCode() {
        return fusionVersionCode;
    }

    public String getAccessVersionCode() {
        return accessVersionCode;
    }

    public InitConfigParams(String appId, String appKey, String channelId,
                     String fusionVersionCode, String accessVersionCode) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.fusionVersionCode = fusionVersionCode;
        this.accessVersionCode = accessVersionCode;
    }
}
