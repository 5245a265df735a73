/*
 * Shows a full-screen splash layout, optionally fades its image in, then starts the main activity
 * or simply closes. Behavior is set through static setters, so the values are shared by every
 * instance for the life of the process. When the YSDKApi class is present, intents are forwarded
 * to it through YSDKHelper. A second splash created while an earlier one is alive finishes at
 * once. Without animations the launch happens in onCreate; with them it happens in the animation's
 * end callback.
 */
package com.galsavan.android.fusion.options;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.utils.HideVirtualButtonUtil;

public class SplashActivity extends Activity {
    private static final String logTag = "SplashActivity";

    private static String mainActivityClassName = "";

    /**
     * Has no initializer, so the fade starts from alpha 0 unless setAnimationFromAlpha is called.
     */
    private static float animationFromAlpha;
    private static float animationToAlpha = 1.0f;

    /**
     * Read when the splash ends: true launches the main activity, false only finishes the splash.
     */
    private static boolean startActivity = true;

    private boolean initialized = false;
   
    @KeepIt
	private static long mAnimationDurationMillis = 2500;
    
    @KeepIt
	private static boolean mEnableSplashAnimations = true;

    private boolean windowFocused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before any window setup, so a duplicate instance only forwards its intent and
        // finishes without showing the layout.
        if (YSDKHelper.isYSDK()) {
            if (YSDKHelper.isDifferentActivity(this)) {
                YSDKHelper.callYSDKApiHandleIntent(getIntent());
                finish();
                return;
            }
            YSDKHelper.callYSDKApiOnCreate(this);
            YSDKHelper.callYSDKApiHandleIntent(getIntent());
        }

        // The layout is resolved by name at runtime; getIdentifier returns 0 when no such layout
        // exists.
        int layoutId = getResources().getIdentifier("fusion_activity_splash", "layout", getPackageName());
        
        // requestWindowFeature has to come before setContentView, or Android throws because
        // content has already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        HideVirtualButtonUtil.hide(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(Integer.MIN_VALUE);
        }

        setContentView(layoutId);

        // Without animations there is no display delay: the main activity is launched, or the
        // splash finishes, during onCreate.
        if (mEnableSplashAnimations) {
            startSplashAnimation();
        } else if (startActivity) {
            launchMainActivity();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideVirtualButtonUtil.hide(this);
        hideVirtualButtonIfFocused();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(logTag, "# >>> [F] onWindowFocusChanged() hasFocus=" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        hideVirtualButtonIfFocused();
    }

    @Override
    protected void onDestroy() {
        Log.i(logTag, "# >>> [F] onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(logTag, "# >>> [F] onNewIntent");
        super.onNewIntent(intent);
        if (YSDKHelper.isYSDK()) {
            Log.i(logTag, "# >>> [F] YSDK: call YSDKApi.handleIntent(intent)");
            YSDKHelper.callYSDKApiHandleIntent(intent);
        }
    }

    private void hideVirtualButtonIfFocused() {
        if (windowFocused) {
            HideVirtualButtonUtil.hide(this);
        }
    }
    
    private void startSplashAnimation() {
    	AlphaAnimation alphaAnimation = new AlphaAnimation(animationFromAlpha, animationToAlpha);
        // With a repeat count of 0 the animation plays once, so the reverse repeat mode never
        // comes into play. With the defaults it fades from alpha 0 to 1 over 2500 ms.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(mAnimationDurationMillis);
        ImageView splash = (ImageView) findViewById(getResources().getIdentifier("image_view_fusion_splash", "id", getPackageName()));
        // If the image has no id of its own, the first child of the layout_fusion_splash container
        // is used instead.
        if(splash == null){
        	int id = getResources().getIdentifier("layout_fusion_splash", "id", getPackageName());
        	RelativeLayout inflatedLayout = (RelativeLayout) findViewById(id);
        	splash = (ImageView) inflatedLayout.getChildAt(0);
        }
        Log.i(logTag, "# >>> [F] splash is null");
        // When no image is found, no listener is attached, so nothing here launches or finishes
        // the activity.
        if (splash != null) {
            splash.setAnimation(alphaAnimation);

            alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag is read when the animation ends, so a setStartActivity call made
                    // while it plays still takes effect.
                    if (startActivity) {
                        launchMainActivity();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void launchMainActivity() {
        try {
            // TextUtils.isEmpty treats null and empty alike, so either value selects the fixed
            // fallback class.
            String className = TextUtils.isEmpty(mainActivityClassName) ? "com.dalneno.zcsn.kz.MainActivity" : mainActivityClassName;
            Class<?> cls = Class.forName(className);
            Intent intent = new Intent(SplashActivity.this, cls);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @KeepIt
    public static void setAnimationDurationMillis(long milliseconds) {
        mAnimationDurationMillis = milliseconds;
    }

    @KeepIt
    public static void setAnimationFromAlpha(float alpha) {
        animationFromAlpha = alpha;
    }

    @KeepIt
    public static void setAnimationToAlpha(float alpha) {
        animationToAlpha = alpha;
    }

    @KeepIt
    public static void setEnableSplashAnimations(boolean animationsEnabled) {
        mEnableSplashAnimations = animationsEnabled;
    }

    @KeepIt
    public static void setMainActivityClassName(String className) {
        Log.i(logTag, "# >>> [F] setMainActivityClassName: " + className);
        mainActivityClassName = className;
    }

    @KeepIt
    public static void setStartActivity(boolean isStartActivity) {
        startActivity = isStartActivity;
    }

}
