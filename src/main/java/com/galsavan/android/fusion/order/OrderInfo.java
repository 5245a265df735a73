package com.galsavan.android.fusion.order;

public class OrderInfo {

    private String appId = null;
    private String productId = null;
    private String productName = null;
    private String price = null;
    private String channelId = null;
    private String notifyInfo = null;
    private String signature = null;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNotifyInfo() {
        return notifyInfo;
    }

    public void setNotifyInfo(String notifyInfo) {
        this.notifyInfo = notifyInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getChannelId() {
        return channelId;
    }

    public OrderInfo(String appId, String productId, String productName,
                     String price, String channelId) {
        this.appId = appId;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.channelId = channelId;
    }
}
