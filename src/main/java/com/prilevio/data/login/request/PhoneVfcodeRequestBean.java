/*
 * Request bean adding one string, interfaces, with plain accessors, to what AdsRequestBean
 * carries.
 */
package com.prilevio.data.login.request;

import android.content.Context;

import com.prilevio.base.bean.AdsRequestBean;

public class PhoneVfcodeRequestBean extends AdsRequestBean {

    public PhoneVfcodeRequestBean(Context context) {
        super(context);
    }

    /**
     * Stays null until setInterfaces is called.
     */
    private String interfaces;

    public String getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }
}
