/*
 * Abstract user-plugin base that gives every IPluginUser operation an empty default. A subclass
 * overrides only what its platform provides and must implement just isSupportMethod.
 */
package com.galsavan.android.fusion.open.helper;

import android.app.Activity;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.iface.IPluginUser;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;

public abstract class FusionPluginUserHelper implements IPluginUser {
    public FusionPluginUserHelper() {
    }


    /**
     * Not part of IPluginUser, so callers reach it only through this base type, and it is empty by
     * default.
     */
    @KeepIt
    public void init() {

    }


    @Override
    public void submitExtraData(ExtraParameters parameters) {

    }


    @Override
    public void login() {

    }


    @Override
    public void switchLogin() {

    }


    @Override
    public void logout() {

    }


    @Override
    public void loginCustom(String custom) {

    }


    @Override
    public void exit() {

    }


    @Override
    public void openUserCenter(Activity context) {

    }


    /**
     * Returns false unless a subclass overrides it.
     */
    @Override
    public boolean showAccountCenter() {
        return false;
    }


    @Override
    public abstract boolean isSupportMethod(String path);

    @Override
    public void openVPlayer() {
    }

    @Override
    public void openForum() {
    }

    @Override
    public void openCustomerService(Activity context) {

    }
}
