/*
 * Declares JNI entry points for Android activity callbacks, almost all in pre and post pairs, each
 * taking the activity as a Context followed by that callback's own arguments. None has a Java
 * body, so native code registered at runtime must supply each implementation; otherwise a call
 * throws UnsatisfiedLinkError. The methods are protected and non-static, so they are reached
 * through an instance of this class or a subclass.
 */
package com.galsavan.android.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ActivityDelegate {

    /**
     * The Bundle given to the create pair is the saved state, which Android passes as null when
     * the activity is created fresh rather than recreated.
     */
    protected native void nativeOnPreCreate(Context self, Bundle savedInstanceState);
    protected native void nativeOnPostCreate(Context self, Bundle savedInstanceState);

    protected native void nativeOnPreStart(Context self);
    protected native void nativeOnPostStart(Context self);
    protected native void nativeOnPreStop(Context self);
    protected native void nativeOnPostStop(Context self);

    protected native void nativeOnPreResume(Context self);
    protected native void nativeOnPostResume(Context self);
    protected native void nativeOnPrePause(Context self);
    protected native void nativeOnPostPause(Context self);
    protected native void nativeOnPreDestroy(Context self);
    protected native void nativeOnPostDestroy(Context self);

    protected native void nativePreAttachBaseContext(Context self, Context base);
    protected native void nativePostAttachBaseContext(Context self, Context base);


    protected native void nativeOnPreNewIntent(Context self, Intent intent);
    protected native void nativeOnPostNewIntent(Context self, Intent intent);

    /**
     * The key-down pair returns a boolean, unlike most hooks here, so the native side hands a
     * result back to its caller.
     */
    protected native boolean nativeOnPreKeyDown(Context self, int keyCode, KeyEvent event);
    protected native boolean nativeOnPostKeyDown(Context self, int keyCode, KeyEvent event);
    protected native void nativeOnPreActivityResult(Context self, int requestCode, int resultCode, Intent data);
    protected native void nativeOnPostActivityResult(Context self, int requestCode, int resultCode, Intent data);
    protected native void nativeOnPreConfigurationChanged(Context self, Configuration newConfig);
    protected native void nativeOnPostConfigurationChanged(Context self, Configuration newConfig);
    /**
     * Only the pre back-press hook returns a value; its post partner is void.
     */
    protected native boolean nativeOnPreBackPressed(Context self);
    protected native void nativeOnPostBackPressed(Context activity);
    protected native void nativeOnPreWindowFocusChanged(Context activity, boolean hasFocus);
    protected native void nativeOnPostWindowFocusChanged(Context activity, boolean hasFocus);
    protected native void nativeOnPreSaveInstanceState(Context self, Bundle outState);
    protected native void nativeOnPostSaveInstanceState(Context self, Bundle outState);
    protected native void nativeOnPreRestoreInstanceState(Context self, Bundle savedInstanceState);
    protected native void nativeOnPostRestoreInstanceState(Context self, Bundle savedInstanceState);
    protected native void nativeOnPreRestart(Context self);
    protected native void nativeOnPostRestart(Context self);
    /**
     * Permission names and grant results arrive as parallel arrays, where grantResults[i] is the
     * result for permissions[i], as in Activity.onRequestPermissionsResult.
     */
    protected native void nativeOnPreRequestPermissionsResult(Context self, int requestCode, String[] permissions, int[] grantResults);
    protected native void nativeOnPostRequestPermissionsResult(Context self, int requestCode, String[] permissions, int[] grantResults);
}
