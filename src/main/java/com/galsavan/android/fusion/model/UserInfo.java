/*
 * Holds a logged-in user's account data as parsed by UserCallback from a reply with code 1: ukey,
 * user id, name, nickname, token, time and extension, plus the reply's code, msg and success flag.
 * All seven account strings come from required keys of the data object. This means a reply that
 * lacks any of them yields no instance at all, never a partly filled one.
 */
package com.galsavan.android.fusion.model;

public class UserInfo {


    /**
     * 错误码
     */
    private int code;


    /**
     * 手游服务器请求返回的错误描述
     */
    private String msg;

    /**
     * 手游服务器用户唯一标识
     */
    private String ukey;

    /**
     * 手游服务器用户id
     */
    private String sdkUserId;

    /**
     * 手游服务器用户名称
     */
    private String sdkUserName;

    /**
     * 手游服务器用户nick
     */
    private String sdkNickName;


    /**
     * 手游服务器用户token
     */
    private String token;

    /**
     * 时间
     */
    private String time;

    /**
     * 扩展参数
     */
    private String extension;

    /**
     * 请求状态
     */
    private boolean success;

    /**
     * Read from the ukey key of data.
     */
    public String getUkey() {
        return ukey;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getSdkUserName() {
        return sdkUserName;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getSdkNickName() {
        return sdkNickName;
    }

    public void setSdkUserName(String sdkUserName) {
        this.sdkUserName = sdkUserName;
    }

    /**
     * The token string taken unchanged from the data object.
     */
    public String getToken() {
        return token;
    }

    public void setSdkNickName(String sdkNickName) {
        this.sdkNickName = sdkNickName;
    }

    /**
     * Kept as the string from the data object's time key, unlike ServerTime, which stores its time
     * as a long.
     */
    public String getTime() {
        return time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Taken as a string from the extension key; any structure inside it is not parsed here.
     */
    public String getExtension() {
        return extension;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
