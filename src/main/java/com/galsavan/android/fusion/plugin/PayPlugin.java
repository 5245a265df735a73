/*
 * Wraps the pay plugin created by PluginFactory.
 */
package com.galsavan.android.fusion.plugin;

import android.app.Activity;

import com.galsavan.android.fusion.open.iface.IPluginPay;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;

public class PayPlugin {
    private IPluginPay payPlugin;

    public void init() {
        // Must run before pay; until then, or if the factory returns null, the plugin stays null.
        payPlugin = (IPluginPay) PluginFactory.getInstance().initPlugin(IPluginPay.PLUGIN_TYPE);
    }

    public IPluginPay getPay() {
        return payPlugin;
    }

    public void pay(Activity activity, PaymentParameters parameters) {
        // Without a plugin the payment request is silently dropped.
        if (payPlugin != null) {
            payPlugin.pay(activity, parameters);
        }
    }
}
