/*
 * Lets callers ask a plugin whether it supports a given method path.
 */
package com.galsavan.android.fusion.open.iface;

public interface IPluginBase {
    public boolean isSupportMethod(String path);
}
