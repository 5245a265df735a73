/*
 * Holds the result of creating an order, as filled by OrderCallback for a reply whose code is 1.
 * It keeps the server and caller order ids, ukey, tm, the pay parameters, the sign fields and ext,
 * plus the reply's code, msg and success flag. Each string except the two order ids ends up as an
 * empty string rather than null when its key is missing from the reply.
 */
package com.galsavan.android.fusion.model;

public class OrderInfo {

    /**
     * Taken from the required orderid key; a reply without it never produces an instance.
     */
    private String orderId;
    private String cpOrderId;
    private String ukey;
    private String tm;
    /**
     * Either the raw spcialpara text or a JSON object string that carries fixed_pay_notify_url;
     * empty when the reply has neither key.
     */
    private String payParams;
    private String signPara;
    private String sign;
    private String ext;

    public String getOrderId() {
        return orderId;
    }

    /**
     * 错误码
     */
    private int code;

    /**
     * 错误描述
     */
    private String msg;


    /**
     * 错误码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 错误描述
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Read from the required cporderid key, so it is never left unset on a parsed order.
     */
    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUkey() {
        return ukey;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getTm() {
        return tm;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getSignPara() {
        return signPara;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getSign() {
        return sign;
    }

    public void setSignPara(String signPara) {
        this.signPara = signPara;
    }

    public String getExt() {
        return ext;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
