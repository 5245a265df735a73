package com.prilevio.base.bean;

import android.content.Context;

/**
 * The base of the platform's request beans.
 */
public class AdsRequestBean {
    protected Context context;

    public AdsRequestBean(Context context) {
        this.context = context;
    }
}
