/*
 * Serializable snapshot of the session and character context: game code, language, user id, login
 * timestamp, token and type, plus role and server identity. Every field is a String with plain
 * accessors and no validation, and each stays null until it is set. Numeric-looking values such as
 * roleLevel must be parsed before they are compared as numbers.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class PlatformData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String gameCode;
    private String language;
    private String userId;
    private String loginTimestamp;
    private String loginToken;
    private String loginType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverCode;
    private String serverName;

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginTimestamp() {
        return loginTimestamp;
    }

    public void setLoginTimestamp(String loginTimestamp) {
        this.loginTimestamp = loginTimestamp;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The output leaves out loginTimestamp and loginToken. A field added to the class does not
     * appear here unless it is also appended to this string. Unset fields print as "null".
     */
    @Override
    public String toString() {
        return "PlatformData{gameCode=" + gameCode + ", language=" + language + ", userId=" + userId
                + ", loginType=" + loginType + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
                + roleLevel + ", serverCode=" + serverCode + ", serverName=" + serverName + "}";
    }
}
