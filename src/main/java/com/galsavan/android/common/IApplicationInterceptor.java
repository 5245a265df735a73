/*
 * Lets a platform take over the Application lifecycle callbacks, one method per callback, each
 * receiving the application instance.
 */
package com.galsavan.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

// 平台可先处理Application的回调，返回true表示已处理
public interface IApplicationInterceptor {

    boolean handleAttachBaseContext(Application app, Context base);

    boolean handleOnCreate(Application app);

    boolean handleOnConfigurationChanged(Application app, Configuration newConfig);

    boolean handleOnTerminate(Application app);
}
