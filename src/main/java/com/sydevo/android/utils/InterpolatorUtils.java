/*
 * Supplies the ease-out curve from CubicBezierInterpolator.easeOut() as the default animation
 * interpolator.
 */
package com.sydevo.android.utils;

import android.view.animation.Interpolator;

public class InterpolatorUtils {

    private InterpolatorUtils() {
    }

    public static Interpolator interpolator() {
        return CubicBezierInterpolator.easeOut();
    }
}
