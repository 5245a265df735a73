/*
 * Base holder that keeps an Android Context in a protected field so subclasses can read it
 * directly.
 */
package com.prilevio.base.bean;

import android.content.Context;

public class AdsRequestBean {
    protected Context context;

    public AdsRequestBean(Context context) {
        this.context = context;
    }
}
