/*
 * Static helpers that convert between dp, px and sp and give the screen width. The dp conversions
 * and the width are delegated to DensityUtils and to the other DisplayUtil.
 */
package com.zaldevel.snipe.display;

import android.content.Context;

import com.sydevo.android.utils.DensityUtils;

public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale: 30 px at scaledDensity 3
     * gives 10 sp.
     */
    public static float px2sp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        // Written fully qualified because the simple name DisplayUtil already names this class.
        return com.sydevo.android.utils.DisplayUtil.getScreenWidth();
    }
}
