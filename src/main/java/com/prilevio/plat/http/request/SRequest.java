/*
 * Serializable root of the request classes, holding an optional Context and a completeUrl.
 * completeUrl reads as "" until setCompleteUrl is called, and neither field is part of
 * PlatBaseRequest's parameter map.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

import java.io.Serializable;

/**
 * SDK网络请求基类
 *
 */
public class SRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Context context;

    private String completeUrl = "";

    public SRequest() {
    }

    public SRequest(Context context) {
        this.context = context;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

}
