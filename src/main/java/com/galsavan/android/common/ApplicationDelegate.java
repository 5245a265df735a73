/*
 * Declares native entry points for Application callbacks: attaching the base context, creation,
 * termination, low memory, trim memory with its level, and configuration changes, each receiving
 * the Application instance.
 */
package com.galsavan.android.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ApplicationDelegate {

    protected native void nativeAttachBaseContext(Application self, Context base);
    protected native void nativeOnCreate(Application self);
    protected native void nativeOnTerminate(Application self);
    protected native void nativeOnLowMemory(Application self);
    protected native void nativeOnTrimMemory(Application self, int level);
    protected native void nativeOnConfigurationChanged(Application self, Configuration newConfig);
}
