package com.galsavan.android.fusion.order;

public class PayResult {

    public PayResult(String deviceId, String sessionKey) {
        this.requestTime = 0;
        this.responseTime = 0;
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
    }

    private String  deviceId        = null;
    private String  sessionKey      = null;
    private long    requestTime     = 0;
    private long    responseTime    = 0;
    private String  orderId         = "";
    private String  channelOrderId  = "";
    private String  payMessage      = "";
    private String  payTime         = "";
    private int     resultCode      = -1;
    private String  payType         = "";
    private String  productCode     = "";
    private String  signature       = "";
    private String  timestamp       = "";
    private String  payUrl          = "";
    private String  errorMessage    = "";

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage != null ? errorMessage : "";
    }
}
