/*
 * Request payload for reporting an in-game action event. It carries the game code, a signature and
 * timestamp, user, role and server identity, the action name and type, start and end times with a
 * duration, and app version, OS version and device type. Every field is a String with a setter
 * only. Nothing is filled automatically, so the caller must supply the timestamp and the
 * signature.
 */
package com.prilevio.plat.http.request;

/**
 * Declares no constructor, so the implicit one calls the no-argument constructor of
 * PlatBaseRequest.
 */
public class EventRequestBean extends PlatBaseRequest {

    private String gameCode;
    private String sign;
    private String timestamp;
    private String userId;
    private String roleId;
    private String serverCode;
    private String actionName;
    private String actionType;
    private String startTime;
    private String endTime;
    private String duration;
    private String versionCode;
    private String systemVersion;
    private String deviceType;

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
