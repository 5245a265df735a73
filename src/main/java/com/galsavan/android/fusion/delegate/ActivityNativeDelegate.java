/*
 * Pairs each activity lifecycle, result, permission, intent, configuration, focus, key and
 * back-press event with a pre and a post entry point. Each public method forwards its arguments
 * unchanged to a native hook inherited from ActivityDelegate and holds no state of its own. The
 * shown code does not say when each pre or post variant runs. That ordering, and any use of the
 * native results, is decided by the caller and the native side.
 */
package com.galsavan.android.fusion.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galsavan.android.common.ActivityDelegate;

public class ActivityNativeDelegate extends ActivityDelegate {

    public void preRestart(Activity activity) {
        nativeOnPreRestart(activity);
    }

    /**
     * Request code, result code and the possibly null Intent reach the native hook untouched.
     */
    public void preActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        nativeOnPreActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The permission and grant arrays are passed by reference, so the native side sees the
     * caller's arrays rather than copies.
     */
    public void preRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        nativeOnPreRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Both the activity and the context being attached are handed over, since the activity's own
     * base context may not be set yet.
     */
    public void preAttachBaseContext(Activity activity, Context context) {
        nativePreAttachBaseContext(activity, context);
    }

    public void preNewIntent(Activity activity, Intent data) {
        nativeOnPreNewIntent(activity, data);
    }

    public void preConfigurationChanged(Activity activity,
            Configuration newConfig) {
        nativeOnPreConfigurationChanged(activity, newConfig);
    }

    public void preCreate(Activity activity, Bundle savedInstanceState) {
        nativeOnPreCreate(activity, savedInstanceState);
    }

    public void preWindowFocusChanged(Activity activity, boolean hasFocus) {
        nativeOnPreWindowFocusChanged(activity, hasFocus);
    }

    /**
     * The native boolean is returned directly, so whatever it means for key handling is decided
     * natively and acted on by the caller.
     */
    public boolean preKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return nativeOnPreKeyDown(activity, keyCode, event);
    }

    public void postRestart(Activity activity) {
        nativeOnPostRestart(activity);
    }

    public void postActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        nativeOnPostActivityResult(activity, requestCode, resultCode, data);
    }

    public void postRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        nativeOnPostRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void postAttachBaseContext(Activity activity, Context context) {
        nativePostAttachBaseContext(activity, context);
    }

    public void postNewIntent(Activity activity, Intent data) {
        nativeOnPostNewIntent(activity, data);
    }

    public void postConfigurationChanged(Activity activity,
            Configuration newConfig) {
        nativeOnPostConfigurationChanged(activity, newConfig);
    }

    public void postCreate(Activity activity, Bundle savedInstanceState) {
        nativeOnPostCreate(activity, savedInstanceState);
    }

    public void postWindowFocusChanged(Activity activity, boolean hasFocus) {
        nativeOnPostWindowFocusChanged(activity, hasFocus);
    }

    /**
     * Same direct pass-through of the native boolean as the pre variant.
     */
    public boolean postKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return nativeOnPostKeyDown(activity, keyCode, event);
    }

    public void preStart(Activity activity) {
        nativeOnPreStart(activity);
    }

    /**
     * The same Bundle instance is forwarded, so native writes into it land in the state the caller
     * saves.
     */
    public void preSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        nativeOnPreSaveInstanceState(activity, savedInstanceState);
    }

    public void postStart(Activity activity) {
        nativeOnPostStart(activity);
    }

    public void postSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        nativeOnPostSaveInstanceState(activity, savedInstanceState);
    }

    public void preResume(Activity activity) {
        nativeOnPreResume(activity);
    }

    public void preRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        nativeOnPreRestoreInstanceState(activity, savedInstanceState);
    }

    public void postResume(Activity activity) {
        nativeOnPostResume(activity);
    }

    public void postRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        nativeOnPostRestoreInstanceState(activity, savedInstanceState);
    }

    public void prePause(Activity activity) {
        nativeOnPrePause(activity);
    }

    public void postPause(Activity activity) {
        nativeOnPostPause(activity);
    }

    public void preStop(Activity activity) {
        nativeOnPreStop(activity);
    }

    public void postStop(Activity activity) {
        nativeOnPostStop(activity);
    }

    public void preDestroy(Activity activity) {
        nativeOnPreDestroy(activity);
    }

    public void postDestroy(Activity activity) {
        nativeOnPostDestroy(activity);
    }

    /**
     * Returns the native boolean as-is; the caller decides what to do with it.
     */
    public boolean preBackPressed(Activity activity) {
        return nativeOnPreBackPressed(activity);
    }

    /**
     * Unlike the pre variant, this one returns nothing.
     */
    public void postBackPressed(Activity activity) {
        nativeOnPostBackPressed(activity);
    }

}
