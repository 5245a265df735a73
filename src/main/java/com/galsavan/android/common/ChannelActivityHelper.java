/*
 * Routes activity callbacks from ChannelActivity to a single ActivityNativeDelegate bridge, with
 * each pre or post hook gated by one bit of the FEATURE mask. Until setActivityDelegateBridge
 * supplies a non-null bridge, every hook does nothing and the two veto hooks return false, so
 * default handling runs. It also keeps a static list of weak references to activities, added in
 * onPreCreate and removed in onPostDestroy, which isInjected consults together with the mask. All
 * hooks share the one instance reached through get().
 */
package com.galsavan.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.delegate.ActivityNativeDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChannelActivityHelper {
    /**
     * The 34 flags use bits 0 through 33 exactly once each, though not in declaration order (pause
     * is bits 10 and 11, resume 12 and 13); a new flag needs an unused bit or it would toggle two
     * hooks together.
     */
    public static final long ATTACH_BASE_CONTEXT_PRE                    = 1 << 0;
    public static final long ATTACH_BASE_CONTEXT_POST                   = 1 << 1;
    public static final long CREATE_PRE                                 = 1 << 2;
    public static final long CREATE_POST                                = 1 << 3;
    public static final long DESTROY_PRE                                = 1 << 4;
    public static final long DESTROY_POST                               = 1 << 5;
    public static final long START_PRE                                  = 1 << 6;
    public static final long START_POST                                 = 1 << 7;
    public static final long STOP_PRE                                   = 1 << 8;
    public static final long STOP_POST                                  = 1 << 9;
    public static final long RESUME_PRE                                 = 1 << 12;
    public static final long RESUME_POST                                = 1 << 13;
    public static final long PAUSE_PRE                                  = 1 << 10;
    public static final long PAUSE_POST                                 = 1 << 11;
    public static final long NEW_INTENT_PRE                             = 1 << 16;
    public static final long NEW_INTENT_POST                            = 1 << 17;
    public static final long KEY_DOWN_PRE                               = 1 << 18;
    public static final long KEY_DOWN_POST                              = 1 << 19;
    public static final long ACTIVITY_RESULT_PRE                        = 1 << 24;
    public static final long ACTIVITY_RESULT_POST                       = 1 << 25;
    public static final long BACK_PRESSED_PRE                           = 1 << 20;
    public static final long BACK_PRESSED_POST                          = 1 << 21;
    public static final long WINDOW_FOCUS_CHANGED_PRE                   = 1 << 22;
    public static final long WINDOW_FOCUS_CHANGED_POST                  = 1 << 23;
    /**
     * 1 << 30 is still a positive int, so widening to long keeps only bit 30.
     */
    public static final long CONFIGURATION_CHANGED_PRE                  = 1 << 30;
    /**
     * The 1L is needed here: as an int, 1 << 31 is negative, and widening it to long sign-extends
     * to 0xFFFFFFFF80000000, setting bits 31 to 63 and matching many flags at once.
     */
    public static final long CONFIGURATION_CHANGED_POST                 = 1L << 31;
    public static final long SAVE_INSTANCE_STATE_PRE                    = 1 << 26;
    public static final long SAVE_INSTANCE_STATE_POST                   = 1 << 27;
    public static final long RESTORE_INSTANCE_STATE_PRE                 = 1 << 28;
    public static final long RESTORE_INSTANCE_STATE_POST                = 1 << 29;
    public static final long RESTART_PRE                                = 1 << 14;
    public static final long RESTART_POST                               = 1 << 15;
    /**
     * Shifts of 32 and above must be long: an int shift uses only the low five bits of the
     * distance, so 1 << 32 would be 1 and collide with ATTACH_BASE_CONTEXT_PRE.
     */
    public static final long REQUEST_PERMISSIONS_RESULT_PRE             = 1L << 32;
    public static final long REQUEST_PERMISSIONS_RESULT_POST            = 1L << 33;

    /**
     * Receives every enabled hook; null, the initial value, turns all hooks into no-ops.
     */
    private ActivityNativeDelegate mBridge;

    /**
     * Bitmask of enabled hooks, tested with (FEATURE & flag) != 0. The default 0x7FFFFFFFFFFFFFFF
     * sets bits 0 to 62, so all 34 flags start enabled; clearing one bit, for example FEATURE &=
     * ~KEY_DOWN_PRE, disables only that hook.
     */
    @KeepIt
    public long FEATURE = 0x7FFFFFFFFFFFFFFFL;

    @KeepIt
    private ChannelActivityHelper(){
    }

    @KeepIt
    static public ChannelActivityHelper get() {
        return InstanceHolder.instance_;
    }


    /**
     * Linear scan comparing referents by identity, not equals. A cleared reference yields null, so
     * a null item would match any collected entry.
     */
    private static <T> boolean existFromWeakList(final ArrayList<WeakReference<T>> list, T item) {
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            WeakReference<T> wr = list.get(i);
            if (wr.get() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the activity was registered by onPreCreate and not yet removed, and the mask
     * shares a bit with feature. Several flags ORed together pass if any one is enabled: with only
     * CREATE_POST on, isInjected(a, CREATE_PRE | CREATE_POST) is true for a tracked activity a.
     */
    public boolean isInjected(Activity activity, long feature) {

        return (FEATURE & feature) != 0 && existFromWeakList(mActivities, activity);
    }

    /**
     * Removes only the first entry whose referent is item and reports whether one was found;
     * returning right after the removal also keeps the loop from indexing past the shrunken list.
     */
    private static <T> boolean removeFromWeakList(final ArrayList<WeakReference<T>> list, T item) {
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            WeakReference<T> wr = list.get(i);
            if (wr.get() == item) {
                list.remove(i);
                return true;
            }
        }

        return false;
    }

    void preAttachBaseContext(Activity self, Context base) {
        if(mBridge != null && (FEATURE & ATTACH_BASE_CONTEXT_PRE) != 0L) {
            mBridge.preAttachBaseContext(self, base);
        }
    }

    void postAttachBaseContext(Activity self, Context base) {
        if(mBridge != null && (FEATURE & ATTACH_BASE_CONTEXT_POST) != 0L) {
            mBridge.postAttachBaseContext(self, base);
        }
    }

    /**
     * Registration happens only on this path, so an activity created while the bridge is null or
     * CREATE_PRE is off is never tracked and isInjected stays false for it. The entry is added
     * before the bridge call, so isInjected can already find the activity during that call.
     */
    void onPreCreate(Activity self, Bundle savedInstanceState) {
        if(mBridge != null && (FEATURE & CREATE_PRE) != 0L) {
            mActivities.add(new WeakReference<>(self));
            mBridge.preCreate(self, savedInstanceState);
        }
    }

    void onPostCreate(Activity self, Bundle savedInstanceState) {
        if(mBridge != null && (FEATURE & CREATE_POST) != 0L) {
            mBridge.postCreate(self, savedInstanceState);
        }
    }

    void onPreStart(Activity self) {
        if(mBridge != null && (FEATURE & START_PRE) != 0L) {
            mBridge.preStart(self);
        }
    }
    void onPostStart(Activity self) {
        if(mBridge != null && (FEATURE & START_POST) != 0L) {
            mBridge.postStart(self);
        }
    }

    void onPreStop(Activity self) {
        if(mBridge != null && (FEATURE & STOP_PRE) != 0L) {
            mBridge.preStop(self);
        }
    }
    void onPostStop(Activity self) {
        if(mBridge != null && (FEATURE & STOP_POST) != 0L) {
            mBridge.postStop(self);
        }
    }

    void onPreResume(Activity self) {
        if(mBridge != null && (FEATURE & RESUME_PRE) != 0L) {
            mBridge.preResume(self);
        }
    }
    void onPostResume(Activity self) {
        if(mBridge != null && (FEATURE & RESUME_POST) != 0L) {
            mBridge.postResume(self);
        }
    }

    void onPrePause(Activity self) {
        if(mBridge != null && (FEATURE & PAUSE_PRE) != 0L) {
            mBridge.prePause(self);
        }
    }

    void onPostPause(Activity self) {
        if(mBridge != null && (FEATURE & PAUSE_POST) != 0L) {
            mBridge.postPause(self);
        }
    }

    void onPreDestroy(Activity self) {
        if(mBridge != null && (FEATURE & DESTROY_PRE) != 0L) {
            mBridge.preDestroy(self);
        }
    }

    /**
     * Removal is gated by DESTROY_POST rather than CREATE_PRE: with that bit off, or the bridge
     * null at destroy time, the entry stays in the list after destruction.
     */
    void onPostDestroy(Activity self) {
        if(mBridge != null && (FEATURE & DESTROY_POST) != 0L) {
            removeFromWeakList(mActivities, self);
            mBridge.postDestroy(self);
        }
    }

    void onPreNewIntent(Activity self, Intent intent) {
        if(mBridge != null && (FEATURE & NEW_INTENT_PRE) != 0L) {
            mBridge.preNewIntent(self, intent);
        }
    }

    void onPostNewIntent(Activity self, Intent intent) {
        if(mBridge != null && (FEATURE & NEW_INTENT_POST) != 0L) {
            mBridge.postNewIntent(self, intent);
        }
    }

    /**
     * Defaults to false when disabled, letting ChannelActivity run the framework key handling;
     * only a bridge result of true vetoes it.
     */
    boolean onPreKeyDown(Activity self, int keyCode, KeyEvent event) {
        boolean ret = false;
        if(mBridge != null && (FEATURE & KEY_DOWN_PRE) != 0L) {
            ret = mBridge.preKeyDown(self, keyCode, event);
        }
        return ret;
    }

    /**
     * ChannelActivity discards this value.
     */
    boolean onPostKeyDown(Activity self, int keyCode, KeyEvent event) {
        boolean ret = false;
        if(mBridge != null && (FEATURE & KEY_DOWN_POST) != 0L) {
            ret = mBridge.postKeyDown(self, keyCode, event);
        }
        return ret;
    }

    void onPreActivityResult(Activity self, int requestCode, int resultCode, Intent data) {
        if(mBridge != null && (FEATURE & ACTIVITY_RESULT_PRE) != 0L) {
            mBridge.preActivityResult(self, requestCode, resultCode, data);
        }
    }
    void onPostActivityResult(Activity self, int requestCode, int resultCode, Intent data) {
        if(mBridge != null && (FEATURE & ACTIVITY_RESULT_POST) != 0L) {
            mBridge.postActivityResult(self, requestCode, resultCode, data);
        }
    }

    void onPreConfigurationChanged(Activity self, Configuration config) {
        if(mBridge != null && (FEATURE & CONFIGURATION_CHANGED_PRE) != 0L) {
            mBridge.preConfigurationChanged(self, config);
        }
    }

    void onPostConfigurationChanged(Activity self, Configuration config) {
        if(mBridge != null && (FEATURE & CONFIGURATION_CHANGED_POST) != 0L) {
            mBridge.postConfigurationChanged(self, config);
        }
    }

    /**
     * Same veto rule as onPreKeyDown: true from the bridge stops ChannelActivity from calling
     * super.onBackPressed and the post hook.
     */
    boolean onPreBackPressed(Activity activity) {
        boolean ret = false;
        if(mBridge != null && (FEATURE & BACK_PRESSED_PRE) != 0L) {
            ret = mBridge.preBackPressed(activity);
        }
        return ret;
    }
    void onPostBackPressed(Activity activity) {
        if(mBridge != null && (FEATURE & BACK_PRESSED_POST) != 0L) {
            mBridge.postBackPressed(activity);
        }
    }
    void onPreWindowFocusChanged(Activity activity, boolean hasFocus) {
        if(mBridge != null && (FEATURE & WINDOW_FOCUS_CHANGED_PRE) != 0L) {
            mBridge.preWindowFocusChanged(activity, hasFocus);
        }
    }
    void onPostWindowFocusChanged(Activity activity, boolean hasFocus) {
        if(mBridge != null && (FEATURE & WINDOW_FOCUS_CHANGED_POST) != 0L) {
            mBridge.postWindowFocusChanged(activity, hasFocus);
        }
    }
    /**
     * Public, unlike the other hook methods here, which are package-private and callable only from
     * this package.
     */
    public void onPreSaveInstanceState(Activity activity, Bundle outState) {
        if(mBridge != null && (FEATURE & SAVE_INSTANCE_STATE_PRE) != 0L) {
            mBridge.preSaveInstanceState(activity, outState);
        }
    }
    void onPostSaveInstanceState(Activity activity, Bundle outState) {
        if(mBridge != null && (FEATURE & SAVE_INSTANCE_STATE_POST) != 0L) {
            mBridge.postSaveInstanceState(activity, outState);
        }
    }
    void onPreRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if(mBridge != null && (FEATURE & RESTORE_INSTANCE_STATE_PRE) != 0L) {
            mBridge.preRestoreInstanceState(activity, savedInstanceState);
        }
    }
    void onPostRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if(mBridge != null && (FEATURE & RESTORE_INSTANCE_STATE_POST) != 0L) {
            mBridge.postRestoreInstanceState(activity, savedInstanceState);
        }
    }
    void onPreRestart(Activity activity) {
        if(mBridge != null && (FEATURE & RESTART_PRE) != 0L) {
            mBridge.preRestart(activity);
        }
    }
    void onPostRestart(Activity activity) {
        if(mBridge != null && (FEATURE & RESTART_POST) != 0L) {
            mBridge.postRestart(activity);
        }
    }
    void onPreRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if(mBridge != null && (FEATURE & REQUEST_PERMISSIONS_RESULT_PRE) != 0L) {
            mBridge.preRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
    void onPostRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if(mBridge != null && (FEATURE & REQUEST_PERMISSIONS_RESULT_POST) != 0L) {
            mBridge.postRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
    /**
     * Replaces the bridge for all later hooks; passing null disables them but leaves tracked
     * activities in the list.
     */
    public void setActivityDelegateBridge(ActivityNativeDelegate bridge) {
        mBridge = bridge;
    }
    /**
     * Created on the first get() call, through the JVM's lazy, synchronised class initialisation.
     */
    private static class InstanceHolder {
        private static final ChannelActivityHelper instance_ = new ChannelActivityHelper();
    }
    /**
     * Static, so tracking is shared process-wide; weak references let finished activities be
     * garbage collected even while they are still listed.
     */
    private static final ArrayList<WeakReference<Activity>> mActivities = new ArrayList<>();
}
