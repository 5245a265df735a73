/*
 * Member info result. It inherits the code and message from ComonStatusBean and adds a token, a
 * sign, a timestamp and three nested parts: user, base and share info. When MemberInfoResponse
 * builds an instance, each nested part is null if the response lacked that object, so readers must
 * null-check them.
 */
package com.prilevio.plat.bean;

public class UserData extends ComonStatusBean {

    private static final long serialVersionUID = 1L;
    private String token;
    private String sign;
    private String timestamp;
    private MemberUserInfo userInfo;
    private MemberBaseInfo baseInfo;
    private MemberShareInfo shareInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public MemberUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MemberUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MemberBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(MemberBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public MemberShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(MemberShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
