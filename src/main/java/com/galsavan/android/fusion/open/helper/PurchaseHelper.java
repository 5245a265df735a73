/*
 * Public wrapper over a private PayManager: setDelegate installs the signing-content callback on
 * it, and payPrepar forwards preparation to it. Each instance owns its own manager, so a delegate
 * set here is not seen by any other helper's manager.
 */
package com.galsavan.android.fusion.open.helper;

import android.content.Context;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.pay.PayManager;

@KeepIt
public class PurchaseHelper {
    @SuppressWarnings("unused")
    private static final String TAG = "PurchaseHelper";

    /**
     * Callback through which the manager gets the content to sign for a payment's parameters.
     */
    public interface IPurchaseHelperDelegate {
        String getSignContent(PaymentParameters parameters);
    }

    private PayManager mPurchaseDelegate = new PayManager();

    public PurchaseHelper() {
    }

    public void payPrepar(Context context, String currency, PaymentParameters parameters) {
        mPurchaseDelegate.payPrepar(context, currency, parameters);
    }

    @KeepIt
    public void setDelegate(IPurchaseHelperDelegate delegate) {
        mPurchaseDelegate.setPurchaseHelperDelegate(delegate);
    }
}
