/*
 * Wraps the user plugin obtained from the plugin factory and forwards login, logout, account
 * switching, extra data, exit and page-opening calls to it. init must run first. Until it does, or
 * if the factory returns null, every forwarding method does nothing and isSupported returns false.
 */
package com.galsavan.android.fusion.plugin;

import android.app.Activity;

import com.galsavan.android.fusion.open.iface.IPluginUser;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;

public class UserPlugin {
    private IPluginUser userPlugin;

    public void init() {
        // The cast expects the factory to return an IPluginUser for this plugin type; any other
        // object throws ClassCastException here.
        userPlugin = (IPluginUser) PluginFactory.getInstance().initPlugin(IPluginUser.PLUGIN_TYPE);
    }

    public IPluginUser getUser() {
        return userPlugin;
    }

    public boolean isSupported(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    public void switchAccount() {
        if (userPlugin != null) {
            // Account switching is forwarded to the plugin's switchLogin.
            userPlugin.switchLogin();
        }
    }

    public void submitExtraData(ExtraParameters parameters) {
        if (userPlugin != null) {
            userPlugin.submitExtraData(parameters);
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public void openForum() {
        if (userPlugin != null) {
            userPlugin.openForum();
        }
    }

    public void openVPlayer() {
        if (userPlugin != null) {
            userPlugin.openVPlayer();
        }
    }

    public void openUserCenter(Activity activity) {
        if (userPlugin != null) {
            userPlugin.openUserCenter(activity);
        }
    }

    public void openCustomerService(Activity activity) {
        if (userPlugin != null) {
            userPlugin.openCustomerService(activity);
        }
    }
}
