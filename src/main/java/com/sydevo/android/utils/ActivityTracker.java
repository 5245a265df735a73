package com.sydevo.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.this.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityTracker.this.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityTracker.this.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityTracker.this.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.this.onActivityDestroyed(activity);
        }
    };

    private ActivityTracker() {
    }

    @KeepIt
    public static ActivityTracker get() {
        return instance;
    }

    @KeepIt
    public boolean beginTrackingIfPossible(Application application) {
        application.registerActivityLifecycleCallbacks(callbacks);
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
