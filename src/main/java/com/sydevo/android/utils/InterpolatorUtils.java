package com.sydevo.android.utils;

import android.view.animation.Interpolator;

public class InterpolatorUtils {

    private InterpolatorUtils() {
    }

    /**
     * The easing of the upgrade dialog's animations.
     */
    public static Interpolator interpolator() {
        return CubicBezierInterpolator.easeOut();
    }
}
