/*
 * Implements the application lifecycle interceptor as a pass-through: each of its handlers returns
 * false. A caller that, like BridgeApplication, stops its own work only on a true result therefore
 * carries on as normal.
 */
package com.galsavan.android.fusion.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.galsavan.android.common.IApplicationInterceptor;

public class ApplicationInterceptor implements IApplicationInterceptor {
    private static final String TAG = "ApplicationInterceptor";

    @Override
    public boolean handleAttachBaseContext(Application app, Context base) {
        Log.i(TAG, "# >>> [P] attachBaseContext");
        // A null application is only logged; the method still returns false.
        if (null == app) {
            Log.w(TAG, "# >>> [P] attachBaseContext:application is null");
        }

        return false;
    }

    @Override
    public boolean handleOnCreate(Application application) {
        return false;
    }

    @Override
    public boolean handleOnConfigurationChanged(Application app, Configuration newConfig) {
        return false;
    }

    @Override
    public boolean handleOnTerminate(Application app) {
        return false; 
    }
}
