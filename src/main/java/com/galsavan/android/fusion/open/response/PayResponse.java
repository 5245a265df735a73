/*
 * Holds the result of a payment: product id and name, an extension string and a message, each
 * stored and returned unchanged. All four start as null, and unlike some other holders here, the
 * getters do not turn null into an empty string.
 */
package com.galsavan.android.fusion.open.response;

public class PayResponse {
    private String productId;
    private String productName;
    private String extension;
    private String message;

    public PayResponse() {
    }

    public String getExtension() {
        return extension;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
