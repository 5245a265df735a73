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
                int flag = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                int flagFullscreen = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");

                int i1 = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                int i2 = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                int i3 = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int i4 = (Integer) ReflectionUtil.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");

                ReflectionUtil.invokeInstanceMethod(activity.getWindow().getDecorView(), "setSystemUiVisibility"
                        , new Class[]{int.class}
                        , new Object[] {flag | flagFullscreen | i1 |  i2 | i3 | i4});
            } catch (NullPointerException e) {
                Log.e(TAG, "hideVirtualButton", e);
            }
        }
    }
}
