/*
 * Request bean that adds no fields or behaviour beyond what AdsRequestBean provides.
 */
package com.prilevio.data.login.request;

import android.content.Context;

import com.prilevio.base.bean.AdsRequestBean;

public class GamaVfcodeSwitchBean extends AdsRequestBean {

    public GamaVfcodeSwitchBean(Context context) {
        super(context);
    }
}
