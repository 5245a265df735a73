/*
 * Carries the server clock value read by ServerTimeCallback, along with the request status fields
 * that the callback fills with fixed values.
 */
package com.galsavan.android.fusion.model;

public class ServerTime {

    /**
     * 系统时间
     */
    private long time;


    /**
     * 错误码
     */
    private int code;

    /**
     * 错误描述
     */
    private String msg;

    /**
     * 请求状态
     */
    private boolean success;

    /**
     * 系统时间
     */
    public long getTime() {
        // The long read as is from the reply's top-level time key, with no unit conversion.
        return time;
    }

    /**
     * 错误码
     */
    public void setCode(int code) {
        // ServerTimeCallback always passes 1 here, because the time reply has no code of its own.
        this.code = code;
    }

    /**
     * 系统时间
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 错误描述
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 请求状态
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
