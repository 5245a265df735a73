package com.prilevio.plat.bean;

import java.io.Serializable;

/**
 * The member info that the platform server answers for the signed-in user.
 */
public class UserData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private String token;
    private String sign;
    private String timestamp;
    private MemberUserInfo userInfo;
    private MemberBaseInfo baseInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
}
