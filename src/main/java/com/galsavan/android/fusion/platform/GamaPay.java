/*
 * Payment helper that accepts only the pay method and passes payments on to GamaSDK. The public
 * pay calls payPrepar with the currency code RMB. The six-argument override hands the order data
 * to GamaSDK, using the activity stored by the constructor rather than one passed in.
 */
package com.galsavan.android.fusion.platform;

import android.app.Activity;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.helper.FusionPluginPayHelper;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.utils.Arrays;

public class GamaPay extends FusionPluginPayHelper {
    private static final String TAG = "Fusion_" + GamaPay.class.getSimpleName();

    private static final String PAY = "pay";

    private String[] mSupportedMethods = new String[]{
            PAY
    };

    private Activity mActivity;

    @KeepIt
    public GamaPay(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected String getSignContent(PaymentParameters parameters) {
        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Any method name other than pay is reported as unsupported.
        return Arrays.contain(mSupportedMethods, methodName);
    }

    @Override
    public void pay(Activity activity, PaymentParameters parameters) {
        payPrepar(activity, "RMB", parameters);
    }

    @Override
    protected void pay(String orderId, String cpOrderId, String payParams, String ext, String ukey, PaymentParameters parameters) {
        GamaSDK.getInstance().pay(mActivity, orderId, cpOrderId, payParams, ext, ukey, parameters);
    }

}
