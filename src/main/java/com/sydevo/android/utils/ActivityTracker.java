/*
 * Process-wide singleton with activity lifecycle hooks, every one of which has an empty body, so
 * calling them records nothing. beginTrackingIfPossible reports true regardless of its argument.
 */
package com.sydevo.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ActivityTracker {
    /**
     * Created eagerly when the class loads, so get() needs no locking and always returns this same
     * object.
     */
    private static final ActivityTracker instance = new ActivityTracker();

    private ActivityTracker() {
    }

    @KeepIt
    public static ActivityTracker get() {
        return instance;
    }

    @KeepIt
    public boolean beginTrackingIfPossible(Application application) {
        return true;
    }

    @KeepIt
    public void add(Activity activity) {
    }

    @KeepIt
    public void remove(Activity activity) {
    }

    @KeepIt
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @KeepIt
    public void onActivityStarted(Activity activity) {
    }

    @KeepIt
    public void onActivityResumed(Activity activity) {
    }

    @KeepIt
    public void onActivityPaused(Activity activity) {
    }

    @KeepIt
    public void onActivityStopped(Activity activity) {
    }

    @KeepIt
    public void onActivityDestroyed(Activity activity) {
    }
}
