/*
 * Callbacks for application-level hooks: creation, configuration change, termination and
 * base-context attachment.
 */
package com.galsavan.android.fusion.open.iface;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    /**
     * @see Application#onCreate()
     */
    public void onCreate();

    /**
     * @see Application#onConfigurationChanged(Configuration)
     */
    public void onConfigurationChanged(Configuration newConfig);

    public void onTerminate();

    public void attachBaseContext(Context base);
}
