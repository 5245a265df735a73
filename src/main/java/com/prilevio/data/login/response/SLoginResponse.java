/*
 * Read-only login result handed to ILoginCallBack.onLogin. It holds the user id, timestamp, access
 * token, third-party id, login type, icon URI, a player IP and a linked flag. The constructor
 * fixes every value, and no setters exist, so an instance never changes after it is built.
 */
package com.prilevio.data.login.response;

public class SLoginResponse {
    private String userId;
    private String timestamp;
    private String accessToken;
    private String thirdId;
    private String loginType;
    private String iconUri;
    private String gmbPlayerIp;
    private boolean linked;

    /**
     * Stores each argument as given, with no null checks. Seven adjacent parameters are Strings,
     * so swapping two of them at a call site still compiles and silently mixes up the fields.
     */
    public SLoginResponse(String userId, String timestamp, String accessToken, String thirdId,
            String loginType, String iconUri, String gmbPlayerIp, boolean linked) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.accessToken = accessToken;
        this.thirdId = thirdId;
        this.loginType = loginType;
        this.iconUri = iconUri;
        this.gmbPlayerIp = gmbPlayerIp;
        this.linked = linked;
    }

    public String getUserId() {
        return userId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getGmbPlayerIp() {
        return gmbPlayerIp;
    }

    public boolean isLinked() {
        return linked;
    }
}
