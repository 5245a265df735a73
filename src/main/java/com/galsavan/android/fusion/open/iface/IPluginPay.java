/*
 * Payment plugin contract; PLUGIN_TYPE 2 equals Constants.PLUGIN_TYPE_PAY, and pay takes an
 * Activity.
 */
package com.galsavan.android.fusion.open.iface;

import android.app.Activity;

import com.galsavan.android.fusion.open.parameters.PaymentParameters;

public interface IPluginPay extends IPluginBase {
    int PLUGIN_TYPE = 2;

    void pay(Activity context, PaymentParameters parameters);
}
