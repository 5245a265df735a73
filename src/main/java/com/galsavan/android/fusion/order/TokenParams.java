/*
 * Immutable parameters for a token request.
 */
package com.galsavan.android.fusion.order;

import android.os.Bundle;

/**
 * App id and channel id are ints here, unlike the string ids of the other request parameter
 * classes.
 */
public class TokenParams {
    private final int appId;
    private final String appKey;
    private final int channelId;
    private final String extension;
    private final String fusionVersionCode;
    private final String accessVersionCode;
    private final String url;
    private final Bundle extra;

    public TokenParams(int appId, String appKey, int channelId, String extension,
            String fusionVersionCode, String accessVersionCode, String url, Bundle extra) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.extension = extension;
        this.fusionVersionCode = fusionVersionCode;
        this.accessVersionCode = accessVersionCode;
        this.url = url;
        // Stores the given Bundle reference, so changes the caller makes to it later are seen
        // through getExtra.
        this.extra = extra;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getExtension() {
        return extension;
    }

    public String getFusionVersionCode() {
        return fusionVersionCode;
    }

    public String getAccessVersionCode() {
        return accessVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtra() {
        return extra;
    }
}
