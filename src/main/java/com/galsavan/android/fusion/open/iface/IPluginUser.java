/*
 * User-account plugin contract, type 1 like Constants.PLUGIN_TYPE_USER, covering login, switching,
 * logout, exit, extra data and user-facing screens. Unlike IPlatformSDK, no call takes a Context;
 * only openUserCenter and openCustomerService take an Activity.
 */
package com.galsavan.android.fusion.open.iface;

import android.app.Activity;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;

public interface IPluginUser extends IPluginBase {
    int PLUGIN_TYPE = 1;

    @KeepIt
    void login();

    @KeepIt
    void switchLogin();

    @KeepIt
    void submitExtraData(ExtraParameters parameters);

    @KeepIt
    void logout();

    @KeepIt
    void loginCustom(String custom);

    @KeepIt
    void exit();

    @KeepIt
    void openUserCenter(Activity context);

    @KeepIt
    boolean showAccountCenter();

    @KeepIt
    void openVPlayer();

    @KeepIt
    void openForum();

    @KeepIt
    void openCustomerService(Activity context);
}
