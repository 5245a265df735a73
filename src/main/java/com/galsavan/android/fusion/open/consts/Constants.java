/*
 * Integer plugin-type tags; 1 and 2 equal IPluginUser and IPluginPay PLUGIN_TYPE.
 */
package com.galsavan.android.fusion.open.consts;

public class Constants {
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
}
