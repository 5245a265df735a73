/*
 * Forwards the six application lifecycle events (creation, base context attach, configuration
 * change, memory trim, low memory and termination) to native hooks inherited from
 * ApplicationDelegate. The Application and any extra argument pass through unchanged, and the
 * class keeps no state.
 */
package com.galsavan.android.fusion.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.galsavan.android.common.ApplicationDelegate;

public final class ApplicationNativeDelegate extends ApplicationDelegate {

    public void create(Application application) {
        nativeOnCreate(application);
    }

    public void trimMemory(Application application, int level) {
        // The trim level goes across as the raw framework int, with no mapping.
        nativeOnTrimMemory(application, level);
    }

    public void attachContext(Application application, Context context) {
        nativeAttachBaseContext(application, context);
    }

    public void configurationChanged(Application application,
            Configuration newConfig) {
        nativeOnConfigurationChanged(application, newConfig);
    }

    public void terminate(Application application) {
        nativeOnTerminate(application);
    }

    public void lowMemory(Application application) {
        nativeOnLowMemory(application);
    }
}
