/*
 * Application subclass that routes each process lifecycle callback through two stages. The
 * framework super method runs first, then the ApplicationInterceptor singleton gets the event, and
 * the FusionSDK singleton is told of it only when the interceptor returns false. When attaching
 * the base context, multidex installation and SoLoader setup also sit behind that interceptor
 * check, and they finish before FusionSDK sees the context.
 */
package com.galsavan.android.fusion;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.soloader.SoLoader;
import com.galsavan.android.base.multidex.MultiDexInstaller;
import com.galsavan.android.common.ApplicationInterceptor;

public class FusionSDKApplication extends Application {

    @SuppressWarnings("unused")
    private static final String TAG = "FusionSDKApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A true result here also skips multidex and SoLoader setup, not only the FusionSDK
        // notification.
        if (ApplicationInterceptor.getInstance().handleAttachBaseContext(this, base)) {
            return;
        }
        // Secondary dex files are installed before any FusionSDK class is touched, so classes kept
        // outside the main dex can load.
        MultiDexInstaller.install(this);
        // Native library loading is set up before the SDK attach step, which may rely on native
        // code.
        SoLoader.init(this, false);
        FusionSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ApplicationInterceptor.getInstance().handleOnConfigurationChanged(this, newConfig)) {
            return;
        }
        FusionSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (ApplicationInterceptor.getInstance().handleOnCreate(this)) {
            return;
        }
        FusionSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Unlike FusionSDK, the interceptor is not given the trim level.
        if (ApplicationInterceptor.getInstance().handleOnTrimMemory(this)) {
            return;
        }
        FusionSDK.getInstance().onTrimMemory(this, level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (ApplicationInterceptor.getInstance().handleOnLowMemory(this)) {
            return;
        }
        FusionSDK.getInstance().onLowMemory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (ApplicationInterceptor.getInstance().handleOnTerminate(this)) {
            return;
        }
        FusionSDK.getInstance().onTerminate(this);
    }
}
