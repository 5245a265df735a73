/*
 * Abstract payment-plugin base that sends payment preparation to a PayManager and gets signing
 * content from the subclass. payPrepar installs an inner delegate on the manager and then forwards
 * the call. That delegate calls back into the subclass's getSignContent. Subclasses supply the
 * order-level pay and isSupportMethod.
 */
package com.galsavan.android.fusion.open.helper;

import android.app.Activity;
import android.content.Context;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.iface.IPluginPay;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.pay.PayManager;

public abstract class FusionPluginPayHelper implements IPluginPay {
    @SuppressWarnings("unused")
    private static final String TAG = "FusionPluginPayHelper";

    public FusionPluginPayHelper() {
    }

    private PayManager payDelegate = new PayManager();


    /**
     * Adapter kept for the object's lifetime so the manager reaches this instance's abstract
     * getSignContent through the PurchaseHelper delegate interface.
     */
    private PurchaseHelper.IPurchaseHelperDelegate purchaseDelegate = new PurchaseHelper.IPurchaseHelperDelegate() {
        @Override
        public String getSignContent(PaymentParameters parameters) {
            return FusionPluginPayHelper.this.getSignContent(parameters);
        }
    };


    @KeepIt
    protected void payPrepar(Context context, String currency, PaymentParameters parameters) {
        // Re-installed on every call, before forwarding, so the manager holds this helper's
        // delegate whenever payPrepar runs.
        payDelegate.setPurchaseHelperDelegate(purchaseDelegate);
        payDelegate.payPrepar(context, currency, parameters);
    }


    @KeepIt
    protected abstract void pay(String orderId, String cpOrderId, String payParams, String ext,
                                String ukey, PaymentParameters parameters);


    @KeepIt
    protected abstract String getSignContent(PaymentParameters parameters);


    @Override
    public abstract boolean isSupportMethod(String path);

    /**
     * The body is empty, so a pay call through IPluginPay does nothing unless a subclass overrides
     * it.
     */
    @Override
    public void pay(Activity context, PaymentParameters parameters) {
    }
}
