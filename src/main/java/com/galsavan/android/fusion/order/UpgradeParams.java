/*
 * Immutable parameters for an upgrade check.
 */
package com.galsavan.android.fusion.order;

/**
 * Carries the package version both as a long code and as a separate display string, besides app,
 * key, channel and both version codes.
 */
public class UpgradeParams {
    private final String appId;
    private final String appKey;
    private final String channelId;
    private final long packageVersionCode;
    private final String packageVersion;
    private final String fusionVersionCode;
    private final String accessVersionCode;

    public UpgradeParams(String appId, String appKey, String channelId, long packageVersionCode,
            String packageVersion, String fusionVersionCode, String accessVersionCode) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.packageVersionCode = packageVersionCode;
        this.packageVersion = packageVersion;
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

    public long getPackageVersionCode() {
        return packageVersionCode;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public String getFusionVersionCode() {
        return fusionVersionCode;
    }

    public String getAccessVersionCode() {
        return accessVersionCode;
    }
}
