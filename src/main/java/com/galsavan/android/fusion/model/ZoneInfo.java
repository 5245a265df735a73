/*
 * Holds the zone id and description parsed by ZoneCallback from a reply with code 1, along with
 * the reply's code, msg and success flag.
 */
package com.galsavan.android.fusion.model;

public class ZoneInfo {

    /**
     * 区服ID
     */
    private String zoneId;

    /**
     * 区服描述
     */
    private String zoneDesc;

    /**
     * 错误码
     */
    private int code;

    /**
     * 错误描述
     */
    private String msg;
    boolean success;

    /**
     * Empty rather than null when the data object has no zoneid key, because ZoneCallback reads it
     * with an empty default.
     */
    public String getZoneId() {
        return zoneId;
    }

    /**
     * 设置错误码
     */
    public void  setCode(int code) {
         this.code = code;
    }


    /**
     * 错误描述
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 区服描述
     */
    public String getZoneDesc() {
        // Also defaults to empty when zonedesc is absent.
        return zoneDesc;
    }

    /**
     * 区服ID
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * 区服描述
     */
    public void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
    }
}
