/*
 * On API 19 and above, puts an activity into sticky immersive full-screen mode. It ORs six
 * View.SYSTEM_UI_FLAG_* constants together and applies the result to the window's decor view. Both
 * the constant lookups and the setSystemUiVisibility call are done by name through ReflectionUtil.
 * Below KitKat nothing happens.
 */
package com.galsavan.android.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.reflect.ReflectionUtil;

public class HideVirtualButtonUtil {
    private static final String TAG = "HideVirtualButtonUtil";

    @KeepIt
    public static void hide(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                // Each constant is looked up by name at runtime. If a lookup returns null,
                // unboxing it throws NullPointerException, which the catch below logs instead of
                // letting it propagate.
                int layoutHideNavigation = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                int layoutFullscreen = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");

                int hideNavigation = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                int fullscreen = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                int immersiveSticky = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int layoutStable = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");

                // The combined mask hides the navigation and status bars and lays content out
                // behind them. In sticky immersive mode, a swipe reveals the bars only
                // temporarily.
                ReflectionUtil.invokeInstanceMethod(activity.getWindow().getDecorView(), "setSystemUiVisibility"
                        , new Class[]{int.class}
                        , new Object[] {layoutHideNavigation | layoutFullscreen | hideNavigation | fullscreen | immersiveSticky | layoutStable});
            } catch (NullPointerException e) {
                Log.e(TAG, "hideVirtualButton", e);
            }
        }
    }
}
