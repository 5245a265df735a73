/*
 * Application class that prepares the process and forwards each lifecycle callback to FusionSDK.
 * Every callback first runs the framework's own handling, then asks the shared common
 * ApplicationInterceptor. A true answer ends the callback there, and FusionSDK never sees the
 * event. attachBaseContext sets up multidex and native library loading before FusionSDK is
 * initialized.
 */
package com.galsavan.android.fusion.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.facebook.soloader.SoLoader;
import com.galsavan.android.base.multidex.MultiDexInstaller;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.options.AssistActivity;

@KeepIt
public class BridgeApplication extends Application {
    private static final String TAG = "BridgeApplication";

    /**
     * Android creates the Application by reflection, so a public no-argument constructor is
     * required.
     */
    @KeepIt
    public BridgeApplication() {

    }

    @Override
    public void attachBaseContext(Context base) {
        // super must run first so the base context exists before multidex installation and the SDK
        // use it.
        super.attachBaseContext(base);
        Log.i(TAG, "# >>> [P] attachBaseContext");

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance().handleAttachBaseContext(this, base)) {
            return;
        }

        MultiDexInstaller.install(this);
        // Called before FusionSDK is told about the context, so SoLoader is ready for any code
        // that runs afterwards.
        SoLoader.init(this, false);
        FusionSDK.getInstance().setOnCreateCompatible(true);
        FusionSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance()
                .handleOnConfigurationChanged(this, newConfig)) {
            return;
        }

        FusionSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Placed before the interceptor check so it applies even when onCreate is intercepted.
        // AssistActivity then skips the permission request and goes straight to preprocessing.
        AssistActivity.setCheckPermissions(false);

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance().handleOnCreate(this)) {
            return;
        }

        FusionSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance().handleOnLowMemory(this)) {
            return;
        }

        FusionSDK.getInstance().onLowMemory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance().handleOnTerminate(this)) {
            return;
        }

        FusionSDK.getInstance().onTerminate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (com.galsavan.android.common.ApplicationInterceptor.getInstance().handleOnTrimMemory(this)) {
            return;
        }

        FusionSDK.getInstance().onTrimMemory(this, level);
    }

}
