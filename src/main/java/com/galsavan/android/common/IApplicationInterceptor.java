package com.galsavan.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Lets a platform handle an Application callback first; true means it was handled.
 */
public interface IApplicationInterceptor {

    boolean handleAttachBaseContext(Application app, Context base);

    boolean handleOnCreate(Application app);

    boolean handleOnConfigurationChanged(Application app, Configuration newConfig);

    boolean handleOnTerminate(Application app);
}
