/*
 * Converts dp to pixels with the display density, rounding half away from zero.
 */
package com.sydevo.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        // Example: 1.5 dp at density 3 gives 4.5 + 0.5, so 5; -1.5 dp gives -5.
        return (int) (dp * getDensity(context) + 0.5F * (dp >= 0 ? 1 : -1));
    }

    private static float getDensity(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }
}
