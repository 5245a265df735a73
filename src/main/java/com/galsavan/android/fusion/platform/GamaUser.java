/*
 * Fusion user plugin that forwards each user call to the shared GamaSDK, passing along the
 * Activity it stores. init swaps in FusionSDK's current Activity, then starts initialization and
 * marks the listener ready.
 */
package com.galsavan.android.fusion.platform;

import android.app.Activity;
import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.helper.FusionPluginUserHelper;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.utils.Arrays;

public class GamaUser extends FusionPluginUserHelper {
    private static final String TAG = "Fusion_" + GamaUser.class.getSimpleName();

    private Activity mActivity;

    /**
     * openUserCenter and openCustomerService are not listed, so isSupportMethod reports them as
     * unsupported.
     */
    private String[] mSupportedMethods = new String[]{"login", "submitExtraData", "logout", "exit"};

    @KeepIt
    public GamaUser(Activity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Activity activity = FusionSDK.getInstance().getContext();
        // The Activity given to the constructor is replaced whenever FusionSDK now holds a
        // different one.
        if (activity != this.mActivity) {
            this.mActivity = activity;
            Log.i(TAG, "# >>> [P] WW: reset Activity");
        }

        GamaSDK.getInstance().initialize(this.mActivity, FusionSDK.getInstance().getSDKParams());
        // Called right after initialize, so both GamaSDK flags are set and the init result gets
        // posted.
        GamaSDK.getInstance().listenerReady();
    }

    public void login() {
        GamaSDK.getInstance().login(this.mActivity);
    }

    public void submitExtraData(ExtraParameters params) {
        GamaSDK.getInstance().submitExtraData(this.mActivity, params);
    }

    public void logout() {
        GamaSDK.getInstance().logout(this.mActivity);
    }

    public void openUserCenter(Activity activity) {

    }

    public void openCustomerService(Activity activity) {

    }

    public void exit() {
        GamaSDK.getInstance().exit(this.mActivity);
    }

    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.mSupportedMethods, method);
    }

}
