/*
 * Shows a configured web page inside a window whose layout is built entirely in code: a rounded
 * root, an optional gradient title bar with back and close icons, and a content frame. The content
 * frame stacks a bridge web view under a progress bar, an error panel with a retry button, and two
 * overlay buttons. The static startActivity packs a config map and an extras map into the intent,
 * and onCreate reads them back into a StyleConfig. onCreate then builds the views, binds clicks to
 * the abstract onLeftClick and onRightClick, and loads the start URL by GET or POST. One listener
 * receives events from both web clients: it toggles the error panel and progress bar and hands
 * non-web URL schemes to other apps. A static synchronized list of event receivers is shared by
 * every instance.
 */
package com.zaldevel.snipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsavan.android.common.HashMapParcelable;
import com.zaldevel.jsbridge.BridgeWebView;
import com.zaldevel.jsbridge.BridgeWebViewClient;
import com.zaldevel.jsbridge.DefaultBridgeHandler;
import com.zaldevel.jsbridge.ResponseCallback;
import com.zaldevel.jsbridge.WebViewEventListener;
import com.zaldevel.snipe.display.StyleConfig;
import com.zaldevel.snipe.display.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply getRoundRadius, applyConfiguration, onLeftClick and onRightClick.
 * getRoundRadius is called several times while the views are built in onCreate, before
 * setContentView, so it must not depend on the window being shown.
 */
public abstract class BaseActivity extends Activity {

    private static final String LOG_TAG = BaseActivity.class.getSimpleName();

    /**
     * startActivity writes the two maps under these keys and onCreate reads them back, so both
     * sides must keep using the same strings.
     */
    private static final String INTENT_KEY_CONFIG = "intent_key_config";
    private static final String INTENT_KEY_EXTRAS = "intent_key_extras";

    private LinearLayout titleBar;
    private ImageView leftButton = null;
    private ImageView rightButton = null;
    private ImageView leftOverlayButton = null;
    private ImageView rightOverlayButton = null;
    private TextView titleView = null;
    private ProgressBar progressBar;
    /**
     * onDestroy sets this to null after destroying it, so any subclass code that uses it late must
     * check for null, as callJsHandler and reloadPage do.
     */
    protected BridgeWebView webView = null;
    private RelativeLayout errorLayout = null;
    private TextView retryButton = null;

    /**
     * Copied from the config in onCreate. reloadPage falls back to it when the web view has no
     * current URL.
     */
    private String initialUrl = null;
    private String title = null;

    /**
     * Set to true only in onPageFinished when no error was reported since the last onPageStarted.
     * Nothing in this class sets it back to false.
     */
    private boolean pageLoaded = false;

    /**
     * Starts at 0 and is only touched through setReturnStatus and getReturnStatus.
     */
    private int returnStatus = 0;

    /**
     * Wraps the map from the intent. Almost every view builder reads it, so it has to be assigned
     * before createContentView runs; onCreate does that first.
     */
    protected StyleConfig config;
    protected HashMapParcelable extras;

    private boolean initialized = false;

    private ProgressChromeClient webChromeClient;
    private BridgeWebViewClient webViewClient;

    /**
     * Builds the white vertical root that holds the title bar and the content frame.
     * GradientDrawable.setCornerRadii takes eight values, an x and a y radius for each corner in
     * the order top-left, top-right, bottom-right, bottom-left, so repeating one value gives four
     * equal circular corners.
     */
    private LinearLayout createRootLayout(Context context) {
        LinearLayout rootLayout = new LinearLayout(context);
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#ffffffff"));
        // A radius of zero or less skips setCornerRadii and leaves square corners.
        int radius = getRoundRadius();
        if (radius > 0) {
            shape.setCornerRadii(new float[]{
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius)
            });
        }
        // View.setBackground exists only from API 16. Older devices use the deprecated
        // setBackgroundDrawable, and every builder here repeats this split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setBackground(shape);
        } else {
            rootLayout.setBackgroundDrawable(shape);
        }
        return rootLayout;
    }

    /**
     * Event coordinates are relative to the window, so the check compares them with the decor view
     * size widened on every side by the touch slop. Example: with a 600 px wide decor and a slop
     * of 16, x = 616 still counts as inside and x = 617 counts as outside.
     */
    private boolean isOutsideWindow(Activity activity, MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        int max = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        final View decor = activity.getWindow().getDecorView();
        return (eventX < -max) || (eventY < -max)
                || (eventX > (decor.getWidth() + max))
                || (eventY > (decor.getHeight() + max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On devices before Honeycomb, an ACTION_DOWN that lands beyond the window plus slop is
        // consumed here instead of reaching super. Newer devices are covered by
        // setFinishOnTouchOutside(false) in onCreate.
        if (event.getAction() == MotionEvent.ACTION_DOWN && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (isOutsideWindow(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The title bar is 40 dp tall and horizontal, and its background is a three-colour linear
     * gradient. Each colour and the direction come from the config, with the literals used as
     * fallbacks.
     */
    private LinearLayout createTitleBar(Context context) {
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(context, 40)
        ));
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable.Orientation captionAngleOrientation = config
                .getCaptionAngleOrientation(0);
        GradientDrawable gradientDrawable = new GradientDrawable(
                captionAngleOrientation, new int[]{
                Color.parseColor(config.getCaptionStartColor("#FF00BFFF")),
                Color.parseColor(config.getCaptionCenterColor("#FF00BFFF")),
                Color.parseColor(config.getCaptionEndColor("#FF76DDFF")),});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient centre's x is a fraction of the width. The default of 0.6 places the centre
        // colour 60% of the way across.
        gradientDrawable.setGradientCenter(config.getCaptionCenterX(0.6f), 0);
        int radius = getRoundRadius();
        if (radius > 0) {
            // Only the first four entries are non-zero, so only the top-left and top-right corners
            // are rounded. The bottom edge stays square where the bar meets the content frame
            // below it.
            gradientDrawable.setCornerRadii(new float[]{
                    DisplayUtil.dp2px(this, radius), DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, radius), DisplayUtil.dp2px(this, radius),
                    DisplayUtil.dp2px(this, 0), DisplayUtil.dp2px(this, 0),
                    DisplayUtil.dp2px(this, 0), DisplayUtil.dp2px(this, 0)});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            titleBar.setBackground(gradientDrawable);
        } else {
            titleBar.setBackgroundDrawable(gradientDrawable);
        }
        return titleBar;
    }

    /**
     * Builds the title-bar back button. Its chevron icon is drawn by IconDrawable in one colour
     * when pressed and another otherwise, with a 2 dp stroke.
     */
    private ImageView createLeftButton(Context context) {
        StateListDrawable leftIconDrawable = new StateListDrawable();
        final int strokeWidth = DisplayUtil.dp2px(context, 2);
        final String normalColor = config.getCaptionBackNormalColor("#FFFFFFFF");
        final String pressedColor = config.getCaptionBackPressedColor("#FF007EA8");
        // The pressed state must be added before the empty state set. StateListDrawable uses the
        // first entry that matches, and an empty set matches every state, so putting it first
        // would hide the pressed colour.
        leftIconDrawable
                .addState(
                        new int[]{android.R.attr.state_pressed},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawChevron(canvas, rect, paint, strokeWidth,
                                        pressedColor);
                            }
                        }));
        leftIconDrawable
                .addState(
                        new int[]{},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawChevron(canvas, rect, paint, strokeWidth,
                                        normalColor);
                            }
                        }));
        // The button is a 32 dp square. ScaleType.CENTER centres the icon without scaling it.
        ImageView leftButton = new ImageView(context);
        LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(
                DisplayUtil.dp2px(context, 32),
                DisplayUtil.dp2px(context, 32)
        );
        leftParam.gravity = Gravity.CENTER_VERTICAL;
        leftButton.setLayoutParams(leftParam);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setImageDrawable(leftIconDrawable);
        // Clickable so that the view shows its pressed state and accepts the click listener set in
        // bindListeners.
        leftButton.setClickable(true);
        return leftButton;
    }

    /**
     * Same construction as createLeftButton, but with a cross icon and the caption close colours.
     * bindListeners routes it to onRightClick.
     */
    private ImageView createRightButton(Context context) {
        StateListDrawable rightIconDrawable = new StateListDrawable();
        final int strokeWidth = DisplayUtil.dp2px(context, 2);
        final String normalColor = config.getCaptionCloseNormalColor("#FFFFFFFF");
        final String pressedColor = config.getCaptionClosePressedColor("#FF007EA8");
        rightIconDrawable
                .addState(
                        new int[]{android.R.attr.state_pressed},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawCross(canvas, rect, paint, strokeWidth,
                                        pressedColor);
                            }
                        }));
        rightIconDrawable
                .addState(
                        new int[]{},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawCross(canvas, rect, paint, strokeWidth,
                                        normalColor);
                            }
                        }));
        ImageView rightButton = new ImageView(context);
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(
                DisplayUtil.dp2px(context, 32),
                DisplayUtil.dp2px(context, 32)
        );
        rightParam.gravity = Gravity.CENTER_VERTICAL;
        rightButton.setLayoutParams(rightParam);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setImageDrawable(rightIconDrawable);
        rightButton.setClickable(true);
        return rightButton;
    }

    /**
     * The configured title size is in pixels (default 48) and is converted with px2sp, because
     * TextView.setTextSize(float) reads its argument as sp. The text stays empty until onCreate
     * sets the title.
     */
    private TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleViewParams.gravity = Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(titleViewParams);
        titleView.setTextColor(Color.parseColor(config
                .getCaptionTitleNormalColor("#FFFFFF")));
        titleView.setTextSize(DisplayUtil.px2sp(context, config
                .getCaptionTitleTextSize(48)));
        titleView.setText("");
        return titleView;
    }

    /**
     * The spacer has zero width and weight 1, so two of them split the leftover width equally.
     * With both 32 dp buttons at the ends, this keeps the title centred in the bar.
     */
    private View createSpacer(Context context) {
        View spacer = new View(context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                0,
                1
        );
        spacerParams.weight = 1;
        spacer.setLayoutParams(spacerParams);
        return spacer;
    }

    /**
     * Builds a full-size panel that centres a column holding a message and a retry button. It also
     * assigns the retryButton field as a side effect, which bindListeners later dereferences.
     */
    private RelativeLayout createErrorLayout(Context context) {
        RelativeLayout errorLayout = new RelativeLayout(context);
        errorLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        LinearLayout errorView = new LinearLayout(context);
        RelativeLayout.LayoutParams errorViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        errorViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.setLayoutParams(errorViewParams);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorLayout.addView(errorView);
        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        messageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageView.setLayoutParams(messageViewParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(DisplayUtil.px2sp(context, config
                .getErrorTipsTextSize(54)));
        messageView.setTextColor(Color.parseColor(config
                .getErrorTipsNormalColor("#ff525252")));
        // The message text is fixed. Only its size and colour come from the config.
        messageView.setText("网络连接失败，请检查后重试");
        errorView.addView(messageView);
        // The retry background has 5 dp rounded corners and separate pressed and normal fills,
        // with the pressed fill added first for the same first-match reason as the icons.
        StateListDrawable errorBackgroundDrawable = new StateListDrawable();
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setColor(Color.parseColor(config
                .getReloadBackgroundNormalColor("#ff43cb94")));
        normalGradientDrawable.setCornerRadii(new float[]{
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5)});
        GradientDrawable pressGradientDrawable = new GradientDrawable();
        pressGradientDrawable.setColor(Color.parseColor(config
                .getReloadBackgroundPressedColor("#ff43cb94")));
        pressGradientDrawable.setCornerRadii(new float[]{
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5)});
        errorBackgroundDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressGradientDrawable);
        errorBackgroundDrawable.addState(new int[]{}, normalGradientDrawable);
        // The state arrays and the colour array are matched by index: pressed gets the first
        // colour, and the empty set, as the catch-all, gets the second.
        int[][] errorTextStates = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        int[] errorTextColors = new int[]{
                Color.parseColor(config.getReloadTextPressedColor("#ff007ea8")),
                Color.parseColor(config.getReloadTextNormalColor("#ffffffff"))
        };
        ColorStateList errorTextColorStateList = new ColorStateList(errorTextStates,
                errorTextColors);
        StateListDrawable errorRefreshIconDrawable = new StateListDrawable();
        final int strokeWidth = DisplayUtil.dp2px(context, 3);
        final String pressedColor = config.getReloadDrawablePressedColor("#FF007EA8");
        final String normalColor = config.getReloadDrawableNormalColor("#FFFFFFFF");
        errorRefreshIconDrawable
                .addState(
                        new int[]{android.R.attr.state_pressed},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawRefreshArrow(canvas, rect, paint, strokeWidth,
                                        pressedColor);
                            }
                        }));
        errorRefreshIconDrawable
                .addState(
                        new int[]{},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawRefreshArrow(canvas, rect, paint, strokeWidth,
                                        normalColor);
                            }
                        }));
        retryButton = new TextView(context);
        LinearLayout.LayoutParams retryButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dp2px(context, 32)
        );
        retryButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        retryButtonParams.topMargin = DisplayUtil.dp2px(context, 30);
        retryButton.setLayoutParams(retryButtonParams);
        retryButton.setPadding(DisplayUtil.dp2px(context, 16), 0,
                DisplayUtil.dp2px(context, 16), 0);
        retryButton.setCompoundDrawablePadding(DisplayUtil.dp2px(context, 8));
        // setCompoundDrawables uses the drawable's current bounds and does not set them itself.
        // The 18 dp bounds are therefore set first; without them the refresh icon would have empty
        // bounds and not appear.
        errorRefreshIconDrawable.setBounds(0, 0, DisplayUtil.dp2px(context, 18),
                DisplayUtil.dp2px(context, 18));
        retryButton.setCompoundDrawables(errorRefreshIconDrawable, null, null, null);
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setTextColor(errorTextColorStateList);
        retryButton.setSingleLine(true);
        // The retry label uses a fixed 48 px size converted to sp, not a config value.
        retryButton.setTextSize(DisplayUtil.px2sp(context, 48));
        retryButton.setText("点击重试");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            retryButton.setBackground(errorBackgroundDrawable);
        } else {
            retryButton.setBackgroundDrawable(errorBackgroundDrawable);
        }
        retryButton.setClickable(true);
        errorView.addView(retryButton);
        return errorLayout;
    }

    /**
     * Builds the content frame and assigns the progressBar, errorLayout, leftOverlayButton,
     * rightOverlayButton and webView fields. It requires config to be set. The 210 dp minimum
     * height keeps room for the error panel even when the page reports no height.
     */
    private FrameLayout createContentLayout(Context context) {
        FrameLayout contentLayout = new FrameLayout(context);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        contentLayout.setMinimumHeight(DisplayUtil.dp2px(context, 210));
        contentLayout.setLayoutParams(contentLayoutParams);
        progressBar = createProgressBar(context);
        contentLayout.addView(progressBar);
        errorLayout = createErrorLayout(context);
        // Hidden until onReceivedError shows it; onPageStarted hides it again.
        errorLayout.setVisibility(View.GONE);
        contentLayout.addView(errorLayout);
        StateListDrawable leftIconDrawable = new StateListDrawable();
        final int strokeWidth = DisplayUtil.dp2px(context, 2);
        final String normalColor = config.getOptionalBackNormalColor("#FFFF0000");
        final String pressedColor = config.getOptionalBackPressedColor("#FF007EA8");
        leftIconDrawable
                .addState(
                        new int[]{android.R.attr.state_pressed},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawChevron(canvas, rect, paint, strokeWidth,
                                        pressedColor);
                            }
                        }));
        leftIconDrawable
                .addState(
                        new int[]{},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawChevron(canvas, rect, paint, strokeWidth,
                                        normalColor);
                            }
                        }));
        leftOverlayButton = new ImageView(context);
        FrameLayout.LayoutParams leftOverlayButtonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(context, 32),
                DisplayUtil.dp2px(context, 32)
        );
        // The overlay back button sits at the top-left of the frame. Its top margin is taken from
        // the config as a raw pixel value, without dp conversion.
        leftOverlayButtonParams.gravity = Gravity.LEFT;
        leftOverlayButtonParams.topMargin = config.getOptionalBackTopMargin(0);
        leftOverlayButton.setLayoutParams(leftOverlayButtonParams);
        leftOverlayButton.setScaleType(ImageView.ScaleType.CENTER);
        leftOverlayButton.setImageDrawable(leftIconDrawable);
        // Both overlay buttons start invisible, and onCreate sets them invisible again. Nothing in
        // this class makes them visible.
        leftOverlayButton.setVisibility(View.INVISIBLE);
        leftOverlayButton.setClickable(true);
        contentLayout.addView(leftOverlayButton);
        StateListDrawable rightIconDrawable = new StateListDrawable();
        final int closeStrokeWidth = DisplayUtil.dp2px(context, 2);
        final String closeNormalColor = config.getOptionalCloseNormalColor();
        final String closePressedColor = config.getOptionalClosePressedColor();
        rightIconDrawable
                .addState(
                        new int[]{android.R.attr.state_pressed},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawCross(canvas, rect, paint, closeStrokeWidth,
                                        closePressedColor);
                            }
                        }));
        rightIconDrawable
                .addState(
                        new int[]{},
                        new IconDrawable(new IconDrawable.DrawCallback() {
                            @Override
                            public void drawInto(Canvas canvas, RectF rect, Paint paint) {
                                IconDrawable.drawCross(canvas, rect, paint, closeStrokeWidth,
                                        closeNormalColor);
                            }
                        }));
        rightOverlayButton = new ImageView(context);
        FrameLayout.LayoutParams rightOverlayButtonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(context, 32),
                DisplayUtil.dp2px(context, 32)
        );
        rightOverlayButtonParams.gravity = Gravity.RIGHT;
        rightOverlayButtonParams.topMargin = config.getOptionalCloseTopMargin(0);
        rightOverlayButton.setLayoutParams(rightOverlayButtonParams);
        rightOverlayButton.setScaleType(ImageView.ScaleType.CENTER);
        rightOverlayButton.setImageDrawable(rightIconDrawable);
        rightOverlayButton.setVisibility(View.INVISIBLE);
        rightOverlayButton.setClickable(true);
        contentLayout.addView(rightOverlayButton);
        // Sets the webView field. The returned reference is not needed here.
        createWebView(context);
        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Index 0 makes the web view the first child of the frame. FrameLayout draws later
        // children on top, so the progress bar, error panel and overlay buttons all appear above
        // the page.
        contentLayout.addView(webView, 0, webViewLayoutParams);
        return contentLayout;
    }

    /**
     * The colour and the pixel height come from the config, with 4 dp as the default height. The
     * bar is determinate with a maximum of 100, matching the 0 to 100 progress values passed to
     * onProgressChanged.
     */
    private ProgressBar createProgressBar(Context context) {
        ProgressBar progressBar;
        String progressBarColor = config.getProgressBarColor("#FFB0F1FF");
        int progressBarHeight = config.getProgressBarHeight(DisplayUtil.dp2px(context, 4));
        progressBar = ProgressBarFactory.createProgressBar(context,
                Color.parseColor(progressBarColor),
                FrameLayout.LayoutParams.MATCH_PARENT,
                progressBarHeight);
        progressBar.setMinimumHeight(DisplayUtil.dp2px(context, 1));
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        return progressBar;
    }

    /**
     * Reuses an existing web view if there is one; otherwise it creates one and attaches this
     * activity as owner. In both cases it reapplies the corner radius, the settings and both
     * clients.
     */
    private BridgeWebView createWebView(Context context) {
        if (webView == null) {
            webView = new BridgeWebView(context);
            webView.setOwnerActivity(this);
        }
        int radius = getRoundRadius();
        if (radius > 0) {
            webView.setRadius(DisplayUtil.dp2px(context, radius));
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        // 配置值为 255 时不使用缓存
        if (config.getCacheFlag() == 255) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // setAcceptThirdPartyCookies and setMixedContentMode only exist from API 21. Mixed-content
        // mode lets HTTPS pages load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        // Both the WebViewClient and the chrome client report into the same webViewListener. Page
        // start, finish, error and progress handling therefore all live in one place.
        webViewClient = new BridgeWebViewClient(webView);
        webViewClient.setListener(webViewListener);
        webChromeClient = new ProgressChromeClient();
        webChromeClient.setListener(webViewListener);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true consumes every long click, so the WebView's default long-press handling,
        // such as text selection, never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // While the web view has focus, BACK first walks back through the page history. Returning
        // false when there is no history lets the key reach the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return webView;
    }

    /**
     * This field is initialised with the instance, before onCreate runs, so it is already non-null
     * when createWebView hands it to the clients. hasError is shared between the callbacks and
     * covers the current navigation only.
     */
    private WebViewEventListener webViewListener = new WebViewEventListener() {

        private boolean hasError = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new navigation clears the previous error and hides the error panel, so a retry
            // that succeeds shows the page again.
            hasError = false;
            errorLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The null check guards against callbacks that arrive after onDestroy has cleared
            // webView.
            if (webView != null) {
                if (!hasError) {
                    webView.setVisibility(View.VISIBLE);
                    pageLoaded = true;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                String lowerCaseUrl = url.toLowerCase();
                if (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) {
                    return false;
                } else if (lowerCaseUrl.startsWith("helix://")) {
                    return false;
                } else {
                    // If no app can open the URI, the exception is swallowed. The method still
                    // returns true, so the WebView does not try to load the scheme itself.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i(LOG_TAG, "# II: onReceivedError: " + description + "(" + errorCode + ") url: "
                    + failingUrl);
            // Unsupported-scheme errors are ignored, so a link handed off to another app does not
            // bring up the error panel.
            if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                return;
            }
            // Setting hasError stops onPageFinished from showing the web view again or marking the
            // page as loaded until the next onPageStarted.
            hasError = true;
            webView.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                if (config.isProgressBarEnabled()) {
                    // Nothing happens if the config disables the bar. Otherwise, progress 40 shows
                    // the bar at 40, and any value from 95 up hides it, so it disappears just
                    // before the page completes.
                    if (newProgress >= 95) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        }
    };

    /**
     * Both URLs are empty when no page has been committed yet, for example when the first load
     * failed. In that case reload() has nothing to repeat, so the initial URL is loaded again.
     */
    private void reloadPage() {
        if (webView != null) {
            if (TextUtils.isEmpty(webView.getUrl())
                    && TextUtils.isEmpty(webView.getOriginalUrl()))
                webView.loadUrl(initialUrl);
            else
                webView.reload();
        }
    }

    private void loadStartUrl() {
        webView.loadUrl(config.getUrl());
    }

    /**
     * The body is getPostArgs encoded with the platform's default charset and sent to the
     * configured URL.
     */
    private void postStartUrl() {
        String url = config.getUrl();
        String args = config.getPostArgs();
        byte[] postData = args.getBytes();
        webView.postUrl(url, postData);
    }

    /**
     * The list is static, so receivers are shared by every instance of every subclass. A null
     * receiver is ignored, and there is no duplicate check, so the same receiver can be added
     * twice.
     */
    public static void registerEventReceiver(EventReceiver receiver) {
        if (receiver != null) {
            eventReceivers.add(receiver);
        }
    }

    /**
     * The config and extras maps travel under the keys that onCreate reads, and the given flags
     * are added to the intent. A null context does nothing, and any exception from starting the
     * activity is printed and swallowed.
     */
    public static void startActivity(Class<?> cls, int flags, Context context,
                                     HashMapParcelable config, HashMapParcelable extras) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_CONFIG, config);
                intent.putExtra(INTENT_KEY_EXTRAS, extras);
                intent.addFlags(flags);
                intent.setClass(context, cls);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * remove drops only the first occurrence of the receiver. detach is called even if the
     * receiver was not in the list.
     */
    public static void unregisterEventReceiver(EventReceiver receiver) {
        if (receiver != null) {
            eventReceivers.remove(receiver);
            receiver.detach();
        }
    }

    /**
     * Collections.synchronizedList makes single add and remove calls thread-safe. Iterating it
     * still requires synchronising on the list by hand.
     */
    private static List<EventReceiver> eventReceivers = Collections
            .synchronizedList(new ArrayList<EventReceiver>());

    /**
     * 设置返回游戏时的状态值
     */
    protected void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    /**
     * 应用配置
     */
    protected abstract void applyConfiguration(Configuration newConfig);

    /**
     * 调用 JS 处理函数
     */
    protected void callJsHandler(String handlerName, String data, ResponseCallback callBack) {
        // Does nothing once onDestroy has cleared the web view.
        if (webView != null) {
            webView.callHandler(handlerName, data, callBack);
        }
    }

    /**
     * 页面是否已经加载完毕
     */
    protected boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * 获取 boolean 类型的值
     */
    protected boolean optBooleanValue(JSONObject obj, String key, boolean def) {
        // Booleans are returned as they are. Strings match "true" or "false" ignoring case, so
        // "TRUE" gives true and "yes" falls through to def. Numbers are true when their int value
        // is non-zero, so 2 gives true and 0.5 truncates to 0 and gives false. A missing key,
        // another type, or any exception such as a null obj gives def.
        try {
            if (obj.has(key)) {
                Object value = obj.get(key);
                if (value instanceof Boolean)
                    return (Boolean) value;
                else if (value instanceof String) {
                    String str = (String) value;
                    if ("true".equalsIgnoreCase(str))
                        return true;
                    else if ("false".equalsIgnoreCase(str))
                        return false;
                } else if (value instanceof Integer)
                    return ((Integer) value) != 0;
                else if (value instanceof Number)
                    return ((Number) value).intValue() != 0;
            }
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * 获取返回游戏时的状态值
     */
    protected int getReturnStatus() {
        return returnStatus;
    }

    /**
     * 创建内容视图
     */
    protected View createContentView() {
        // The builders must run in this order. createContentLayout reads config and creates the
        // web view, and each builder stores the views that bindListeners and onCreate use later.
        // The title bar children are added left to right: back button, spacer, title, spacer,
        // close button.
        LinearLayout rootLayout = createRootLayout(this);
        titleBar = createTitleBar(this);
        leftButton = createLeftButton(this);
        rightButton = createRightButton(this);
        View spacer1 = createSpacer(this);
        titleView = createTitleView(this);
        View spacer2 = createSpacer(this);
        FrameLayout contentLayout = createContentLayout(this);
        titleBar.addView(leftButton);
        titleBar.addView(spacer1);
        titleBar.addView(titleView);
        titleBar.addView(spacer2);
        titleBar.addView(rightButton);
        rootLayout.addView(titleBar);
        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    /**
     * 获取圆角数值
     */
    protected abstract int getRoundRadius();

    /**
     * 左键点击监听
     */
    protected abstract void onLeftClick();

    /**
     * 右键点击监听
     */
    protected abstract void onRightClick();

    /**
     * 视图事件绑定
     */
    protected void bindListeners() {
        // The title-bar buttons and the overlay buttons share the same abstract callbacks, and
        // retry goes to reloadPage. This must run after createContentView, because every field
        // used here is assigned there.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        leftOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        rightOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
        // Registers DefaultBridgeHandler as the bridge's fallback handler.
        webView.setDefaultHandler(new DefaultBridgeHandler());
    }

    /**
     * 页面跳转
     */
    protected void loadInitialPage() {
        // The method is compared ignoring case. "post" posts the configured arguments, while
        // "GET", null or "" load with GET. Any other value, such as "PUT", loads nothing.
        String method = config.getRequestMethod();
        if ("POST".equalsIgnoreCase(method)) {
            postStartUrl();
        } else if ("GET".equalsIgnoreCase(method) || TextUtils.isEmpty(method)) {
            loadStartUrl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result. Subclasses that start activities for a result handle it
        // themselves.
        Log.i(LOG_TAG, "# II: onActivityResult: requestCode: " + requestCode + " resultCode: " + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the config and extras maps written by startActivity. The title and initial URL are
        // copied out of the config for later use by titleView and reloadPage.
        Intent intent = getIntent();
        if (intent != null) {
            HashMapParcelable config = intent.getParcelableExtra(INTENT_KEY_CONFIG);
            this.config = new StyleConfig(config);
            this.extras = intent.getParcelableExtra(INTENT_KEY_EXTRAS);
            initialUrl = this.config.getUrl();
            title = this.config.getTitle();
        } else {
            initialUrl = "";
            title = "";
        }
        // The requested orientation is applied before super.onCreate and before any views are
        // built.
        setRequestedOrientation(this.config.getWindowOrientation());
        super.onCreate(savedInstanceState);
        // From Honeycomb on, touches outside the window do not finish the activity. Earlier
        // versions rely on onTouchEvent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        // Every view field is assigned here, so all later steps in onCreate depend on this call.
        View contentView = createContentView();
        if (config.isCaptionEnabled()) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // Resets the overlay buttons to invisible and the progress bar to hidden at 0.
        // onProgressChanged shows the bar again when loading begins.
        leftOverlayButton.setVisibility(View.INVISIBLE);
        rightOverlayButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        setContentView(contentView);
        // applyConfiguration receives the current resource configuration after the content view is
        // set, so subclasses can adjust views that are already attached.
        applyConfiguration(getResources().getConfiguration());
        bindListeners();
        if (titleView != null) {
            titleView.setText(title);
        }
        // Loading starts last, after the listeners and the default bridge handler are in place.
        loadInitialPage();
    }

    @Override
    protected void onDestroy() {
        // Stops loading, replaces the page with an empty document and clears the history before
        // destroying the view. The web view is detached from its parent first, then set to null so
        // that the null-guarded methods and callbacks skip it afterwards.
        if (webView != null) {
            webView.stopLoading();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
