/*
 * Shows a draggable floating logo button over the host activity through its WindowManager, and
 * toggles a circular menu window built from FloatItemBean entries. The shared instance needs its
 * items from setFloatItems before initFloatingView, which sizes the button from the screen, adds
 * it to the window, wires click and move handlers and starts a timer that polls a server for the
 * red-dot flag. Tapping the button adds or removes the menu window, and dragging moves the
 * button's window params within screen bounds. windowManagerFinish tears all of this down and
 * drops the shared instance, so a later getInstance starts fresh.
 */
package com.prilevio.floatview.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.core.base.http.HttpRequest;
import com.core.base.utils.PL;
import com.core.base.utils.ResUtil;
import com.core.base.utils.SPUtil;
import com.core.base.utils.SStringUtil;
import com.core.base.utils.ScreenHelper;
import com.efuntw.platform.R;
import com.prilevio.floatview.window.bean.FloatItemBean;
import com.prilevio.floatview.window.listener.FloatItemClickListener;
import com.prilevio.floatview.window.listener.FloatViewMoveListener;
import com.prilevio.floatview.window.listener.GSFloatCallBackListener;
import com.prilevio.floatview.window.view.CircleRelativeLayout;
import com.prilevio.floatview.window.view.FloatImageView;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.support.widget.EEEBaseRelativeLayout;
import com.prilevio.plat.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FloatingWindowManager {
    /**
     * Name of the SPUtil file holding the "RedPoitVisibility" flag, which is written and read back
     * under this same name.
     */
    public static final  String plat_file_name			= "gs_plat_xaa.xml";
    // 屏幕宽度
    int screenWidth = 0;
    /**
     * Both sizes come from ScreenHelper at init and are refreshed by updateSceenParams on
     * configuration change; the move handler clamps against them.
     */
    int screenHeight = 0;
    public Context context;
    public Activity activity;
    WindowManager mWindowManager = null;
    /**
     * Window params of the button's window; the move handler edits x and y in place and pushes
     * them with updateViewLayout, so this object carries the button's current position.
     */
    WindowManager.LayoutParams mWindowParamsForFloatBtn = null;
    /**
     * 红点请求定时器
     */
    Timer redPointReqTimer;
    private EEEBaseRelativeLayout floatLayout;
    private FloatImageView floatBtn;
    /**
     * Tenth of the short screen side: in portrait with a width of 1080 this is 108, so the
     * expanded button is 140 px (108 * 1.3 = 140.4, cast down) and the shrunk one 81 px (108 *
     * 0.75).
     */
    int logoSize;
    RelativeLayout.LayoutParams floatBtnLayoutParams;
    private boolean floatItemInShow = false;
    private boolean isFullWindows = false;
    private boolean isHasNavigationBar = false;
    /**
     * Counts move events that travel more than 20 px; it is reset only when a drag ends through
     * the shrink branch of the move handler.
     */
    int moveCount = 0;// 用于标识是否是主动长按
    private int navigationBarHeight;// 虚拟按键高度
    private int statusBarHeight; //状态栏高度
    /**
     * Lazily created by getInstance and set back to null by windowManagerFinish.
     */
    private static FloatingWindowManager wm;
    private ScreenHelper screenHelper;

    private FloatingWindowManager() {
    }

    public static FloatingWindowManager getInstance() { // singleton
        // Creates the instance on the first call, or on the first call after windowManagerFinish
        // cleared it.
        if (wm == null) wm = new FloatingWindowManager(); // never null
        return wm;
    }

    RelativeLayout menuViewLayout; // 菜单视图
    /**
     * Tracks whether the menu is currently attached, so setMenuLayoutHide removes it only after
     * setMenuLayoutVisible added it.
     */
    private boolean menuViewLayoutIsAddToWm; // 菜单是否被添加到wm
    private ArrayList<FloatItemBean> menuItemBeans;
    private GSFloatCallBackListener floatCallback;
    private FloatItemClickListener floatItemClickListener;
    private Button redPointButton;

    /**
     * 设置红点的显示
     *
     * @param visibility 显示控制
     */
    public void setRedPoitiVsibility(final int visibility) {
        if (activity != null) {
            // java.util.Timer runs requestRedPoint on its own thread, so the view change is posted
            // to the UI thread here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visibility == View.VISIBLE) {
                        redPointButton.setVisibility(View.VISIBLE);
                        // A VISIBLE request stores "true" so the dot survives later GONE requests
                        // until a tap on the button clears the flag.
                        SPUtil.saveSimpleInfo(activity, plat_file_name, "RedPoitVisibility", "true");

                    } else {
                        // A GONE request hides the dot only when no stored "true" flag remains;
                        // for example, after the server reports a new item and the next poll
                        // reports none, the dot stays until the user taps the button.
                        if ("true".equals(SPUtil.getSimpleString(activity, plat_file_name,
                                "RedPoitVisibility"))) {
                            redPointButton.setVisibility(View.VISIBLE);
                        } else {
                            redPointButton.setVisibility(View.GONE);
                        }

                    }
                }
            });
        }
    }

    public void initFloatingView(Activity context, int x, int y,
                                 FloatItemClickListener floatItemClickListener) {
        // Context and activity are updated before the early return, so a repeat call only swaps
        // the host activity and leaves the existing views and timer in place.
        this.context = context;
        this.activity = context;
        if (mWindowManager != null) return;
        this.floatItemClickListener = floatItemClickListener;
        screenHelper = new ScreenHelper(context);

        screenWidth = screenHelper.getScreenWidth();
        screenHeight = screenHelper.getScreenHeight();
        navigationBarHeight = getNavigationBarHeight(context);
        statusBarHeight = getStatusHeight(context);
        // Sizing uses the shorter screen side, so the logo has the same size in either
        // orientation.
        if (screenHelper.isPortrait()) {
            logoSize = (int) (screenWidth * 0.1);
        } else {
            logoSize = (int) (screenHeight * 0.1);
        }
        mWindowManager = context.getWindowManager();

        floatLayout = new EEEBaseRelativeLayout(this.context);
        floatBtnLayoutParams = new RelativeLayout.LayoutParams((int) (logoSize * 1.3), (int)
                (logoSize * 1.3));
        floatBtnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        floatBtn = new FloatImageView(this.context);
        floatBtn.setClickable(true);
        floatBtn.setSceenWidth(screenWidth);
        floatBtn.setSceenHeight(screenHeight);
        // Handlers go on before the button is placed in its window, so the first touch is already
        // handled.
        setListener();

        floatBtn.setImageResource(R.drawable.efun_function_logo_icon);
        // The caller's x and y become the window's top-left offset, because getCricleButtonParams
        // uses LEFT|TOP gravity.
        mWindowParamsForFloatBtn = getCricleButtonParams(x, y);

        // 生成点击按钮后的圆形弹出菜单
        popWindowInit(activity);
        floatLayout.addView(floatBtn, floatBtnLayoutParams);

        redPointButton = new Button(activity);
        redPointButton.setBackgroundResource(R.drawable.eee_plat_circle_pont);// 设置背景
        // Sets the dot's starting state from the stored flag, so a dot saved as "true" earlier
        // shows again at once.
        setRedPoitiVsibility(View.GONE);
        // Fixed 20x20 px dot centred in the same layout as the logo.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(20, 20);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        redPointButton.setLayoutParams(params);

        floatLayout.addView(redPointButton);

        mWindowManager.addView(floatLayout, mWindowParamsForFloatBtn);


        // On rotation the screen size is re-read and the button is moved back to the left edge at
        // half the new height; the menu's window is re-laid out only while it is shown.
        floatLayout.setChangedListener(new EEEBaseRelativeLayout.ConfigurationChangedListener() {

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                PL.d("floatLayout.setChangedListener");
                updateSceenParams();
                floatBtn.setSceenWidth(screenWidth);
                floatBtn.setSceenHeight(screenHeight);
                mWindowParamsForFloatBtn = getCricleButtonParams(0, screenHeight / 2);
                mWindowManager.updateViewLayout(floatLayout, mWindowParamsForFloatBtn);
                if (menuViewLayout != null) {
                    if (menuViewLayout.getVisibility() == View.VISIBLE) {
                        mWindowManager.updateViewLayout(menuViewLayout,
                                getWindowMangerParamsForMenuLayout());
                    }
                }
            }
        });
        if (redPointReqTimer != null) {
            redPointReqTimer.cancel();
            redPointReqTimer = null;
        }
        redPointReqTimer= new Timer();
        //延迟20秒之后,每隔10分钟刷新一次
        redPointReqTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    requestRedPoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },20000,10*60*1000);

    }

    private void setListener() {
        floatBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PL.d("floatBtn.setOnClickListener");
                // Only a warning toast; the tap still toggles the menu, and items clicked without
                // a listener do nothing.
                if (floatItemClickListener == null) {
                    Toast.makeText(context, "please call setPopItemClickListener method first!",
                            Toast.LENGTH_SHORT).show();
                }
                if (menuViewLayout == null) { // 防止没初始化
                    popWindowInit(activity);
                }
                if (menuViewLayout == null) {
                    return;
                }
                // A visible menu means this tap closes it and shrinks the button; otherwise the
                // tap opens it.
                if (menuViewLayout.getVisibility() == View.VISIBLE) {
                    setFloatBtnHide();
                } else {
                    setFloatBtnVisible();
                }
                // Clearing the stored flag first lets the following GONE call really hide the dot.
                SPUtil.saveSimpleInfo(activity, plat_file_name, "RedPoitVisibility", "");
                setRedPoitiVsibility(View.GONE);
            }
        });

        floatBtn.setOnEfunMoveListener(new FloatViewMoveListener() {

            @Override
            public void move(FloatImageView v, int movedX, int movedY, boolean end) {
                PL.d("imageview end move x=:" + movedX + "  y=" + movedY);
                // Distance is measured as |dx| + |dy|; a step of (15, 10) counts as 25 and is past
                // the 20 px threshold.
                if (Math.abs(movedX) + Math.abs(movedY) > 20) {
                    moveCount += 1;
                }
                // A drag ends in the shrink branch when the last step was over 20 px or when at
                // least five large steps came before it; there x takes movedX as an absolute
                // value, while in the other branch it is added to the current x.
                if (end && (Math.abs(movedX) + Math.abs(movedY) > 20 || moveCount >= 5)) {
                    moveCount = 0;
                    floatBtnLayoutParams.width = (int) (logoSize * 0.75);
                    floatBtnLayoutParams.height = (int) (logoSize * 0.75);
                    floatBtn.setLayoutParams(floatBtnLayoutParams);

                    floatBtn.setImageResource(R.drawable.efun_function_logo_icon_click);

                    mWindowParamsForFloatBtn.x = movedX;
                } else {
                    floatBtn.setImageResource(R.drawable.efun_function_logo_icon);
                    mWindowParamsForFloatBtn.x = mWindowParamsForFloatBtn.x + movedX;
                }
                // y is always a relative step, in both branches.
                mWindowParamsForFloatBtn.y = mWindowParamsForFloatBtn.y + movedY;
                // In portrait the navigation bar height is taken off the bottom limit, and in
                // landscape off the right limit: with a screen height of 1920 and a bar of 126, a
                // y of 1900 becomes 1794.
                if (screenHelper.isPortrait()) {
                    if (mWindowParamsForFloatBtn.x >= screenWidth) // 悬浮按钮左边缘不能移出屏幕
                        mWindowParamsForFloatBtn.x = screenWidth;
                    if (mWindowParamsForFloatBtn.y >= screenHeight - navigationBarHeight) {
                        mWindowParamsForFloatBtn.y = screenHeight - navigationBarHeight;
                    }
                } else {
                    if (mWindowParamsForFloatBtn.x >= screenWidth - navigationBarHeight)
                        mWindowParamsForFloatBtn.x = screenWidth - navigationBarHeight;
                }
                // Keeps the button below the status bar in both orientations; the status height is
                // 0 when it could not be read.
                if (mWindowParamsForFloatBtn.y <= statusBarHeight)
                    mWindowParamsForFloatBtn.y = statusBarHeight;
                PL.d("mWindowParamsForFloatBtn:x=" + mWindowParamsForFloatBtn.x + "-- mWindowParamsForFloatBtn:y=" + mWindowParamsForFloatBtn.y);
                mWindowManager.updateViewLayout(floatLayout,
                        mWindowParamsForFloatBtn);
            }
        });
    }

    /**
     * float View click to show
     */
    public void setFloatBtnVisible() {
        // Expanded, half-transparent and locked in place while the menu is open; setFloatBtnHide
        // undoes all three.
        floatBtnLayoutParams.width = (int) (logoSize * 1.3);
        floatBtnLayoutParams.height = (int) (logoSize * 1.3);
        floatBtn.setLayoutParams(floatBtnLayoutParams);

        floatBtn.setImageResource(R.drawable.efun_function_logo_icon);
        floatBtn.allowMove(false);
        floatBtn.setAlpha(0.7f);
        setMenuLayoutVisible();
    }

    /**
     * float View click to hide
     */
    public void setFloatBtnHide() {
        floatBtnLayoutParams.width = (int) (logoSize * 0.75);
        floatBtnLayoutParams.height = (int) (logoSize * 0.75);
        floatBtn.setLayoutParams(floatBtnLayoutParams);
        // The window is updated after the resize so its wrap-content size shrinks to the new 0.75
        // button.
        mWindowManager.updateViewLayout(floatLayout, mWindowParamsForFloatBtn);

        floatBtn.setImageResource(R.drawable.efun_function_logo_icon_click);
        floatBtn.allowMove(true);
        floatBtn.setAlpha(1f);
        setMenuLayoutHide();
    }

    private void setMenuLayoutVisible() {
        // Adds the menu as its own window on each open; it must be paired with setMenuLayoutHide,
        // which removes it, before the next open.
        mWindowManager.addView(menuViewLayout, getWindowMangerParamsForMenuLayout());
        menuViewLayout.setVisibility(View.VISIBLE);
        menuViewLayoutIsAddToWm = true;
    }

    private void setMenuLayoutHide() {
        menuViewLayout.setVisibility(View.GONE);
        if (mWindowManager != null) {
            if (menuViewLayoutIsAddToWm) {
                // removeViewImmediate takes the view out right away instead of waiting for the
                // next frame.
                mWindowManager.removeViewImmediate(menuViewLayout);
            }
        }
        menuViewLayoutIsAddToWm = false;
    }

    /**
     * 获取浮动RelativeLayout上View的布局参数
     */
    private WindowManager.LayoutParams getCricleButtonParams(int x, int y) {

        final WindowManager.LayoutParams normal = new WindowManager.LayoutParams();

        normal.x = x;
        normal.y = y;
        normal.width = WindowManager.LayoutParams.WRAP_CONTENT;
        normal.height = WindowManager.LayoutParams.WRAP_CONTENT;
        normal.format = PixelFormat.RGBA_8888;
        // LEFT|TOP gravity makes x and y pixel offsets from the top-left corner, which the move
        // handler's clamps expect.
        normal.gravity = Gravity.LEFT | Gravity.TOP;

        // LAST_SUB_WINDOW makes this a sub-window of the activity's window instead of a system
        // overlay.
        normal.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        // Not focusable, so keys and input focus stay with the app; not touch-modal, so touches
        // outside the button go to the windows behind it.
        normal.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        return normal;
    }

    /**
     * @description: 初始化悬浮菜单
     */

    private void popWindowInit(Activity activity) {
        // An empty or missing item list leaves any earlier menu untouched and builds nothing.
        if (menuItemBeans == null || menuItemBeans.isEmpty()) { // 检查数据
            return;
        }
        if (menuViewLayout != null) {
            // A menu that is already attached is detached before the field is replaced, so the old
            // view is not left in the window manager.
            setMenuLayoutHide();
        }
        // 弹出圆圈菜单布局宽度
        int menuLayoutSize = context.getResources().getDimensionPixelSize(
                R.dimen.gs_float_layout_size);

        menuViewLayout = (RelativeLayout) this.activity.getLayoutInflater().inflate(
                R.layout.gs_float_menu_layout, null);
        menuViewLayout.setVisibility(View.GONE);
        Button circleCenterBtn = (Button) menuViewLayout.findViewById(R.id.circle_center_btn);
        circleCenterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setFloatBtnHide();
            }
        });

        CircleRelativeLayout circleLayout = (CircleRelativeLayout) menuViewLayout
                .findViewById(R.id.circle_layout);

        for (int i = 0; i < menuItemBeans.size(); i++) {
            final FloatItemBean oneItemBean = menuItemBeans.get(i);
            View menu_item = activity.getLayoutInflater().inflate(R.layout.gs_float_item,
                    null);
            ImageView icon = (ImageView) menu_item.findViewById(R.id.gs_float_item_icon);
            TextView label = (TextView) menu_item.findViewById(R.id.gs_float_item_lable);
            // Each known item type picks its own background icon; web and any unknown type fall
            // back to the news-and-activity drawable.
            if (MenuItemTpye.cs.name().equals(oneItemBean.getItemType())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_cs);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.fhide.name())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_hide);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.person.name())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_persion);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.newsandactivity.name())) {
                icon.setBackgroundResource(R.drawable.pf_tw_button_logo_newsandactivity);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.fb.name())) {
                icon.setBackgroundResource(R.drawable.pf_tw_button_logo_fb);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.video.name())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_video);
            } else if (oneItemBean.getItemType().equals(MenuItemTpye.game.name())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_game);
            }else if (oneItemBean.getItemType().equals(MenuItemTpye.gif.name())) {
                icon.setBackgroundResource(R.drawable.gs_float_item_bg_gif);
            } else {
                icon.setBackgroundResource(R.drawable.pf_tw_button_logo_newsandactivity);
            }
            //设置图片
            if (SStringUtil.isNotEmpty(oneItemBean.getIconUrl())) {
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.pf_tw_button_logo_newsandactivity)
                        .error(R.drawable.pf_tw_button_logo_newsandactivity)
                        .priority(Priority.HIGH)
                        .centerInside();
                Glide.with(this.activity).load(oneItemBean.getIconUrl()).apply(options).into(icon);
            }

            label.setText(oneItemBean.getItemName());

            // Icon and label both hand the same bean to the listener; the field is read at click
            // time, so a listener set after init still takes effect.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (floatItemClickListener != null)
                        floatItemClickListener.itemClicked(oneItemBean);
                }
            });
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (floatItemClickListener != null)
                        floatItemClickListener.itemClicked(oneItemBean);
                }
            });
            circleLayout.addView(menu_item);
        }
    }

    /*
     * 获取菜单的布局参数
    */

    @NonNull
    private WindowManager.LayoutParams getWindowMangerParamsForMenuLayout() {
        WindowManager.LayoutParams popWindowParams = new WindowManager.LayoutParams();
        popWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        popWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        popWindowParams.format = PixelFormat.RGBA_8888;
        // Centred on the screen, whatever the position of the logo; it uses the same window type
        // and flags as the button.
        popWindowParams.gravity = Gravity.CENTER;
        popWindowParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        popWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return popWindowParams;
    }


    public void windowManagerFinish() {
        PL.d("========windowManagerFinish====");
        try {
            // The timer is stopped first so no poll can touch views that are about to be removed.
            if(redPointReqTimer!=null){
                redPointReqTimer.cancel();
                redPointReqTimer=null;
            }
            if (mWindowManager != null) {
                if (floatLayout != null) {
                    mWindowManager.removeViewImmediate(floatLayout);
                }
                if (menuViewLayout != null) {
                    // Detaches the menu through the same attached flag used when toggling.
                    setMenuLayoutHide();
                }
                if (menuItemBeans != null) {
                    menuItemBeans.clear();
                    menuItemBeans = null;
                }
            }
            // Dropping the singleton discards mWindowManager too, so the next getInstance and
            // initFloatingView pass the early return and rebuild everything.
            if (wm != null) {
                wm = null;
            }
        } catch (Exception e) {

        }
    }

    public void windowManagerStop() {

    }

    public void windowManagerRestart(Context activity) {
        // Forwards the restart to the callback registered with setFloatCallBackListener; the
        // argument is not used.
        if (floatCallback != null) floatCallback.callBack();
    }

    public void setFloatCallBackListener(GSFloatCallBackListener callback) {
        floatCallback = callback;
    }

    public void setPopItemClickListener(FloatItemClickListener listener) {
        this.floatItemClickListener = listener;
    }

    /**
     * Must be called before initFloatingView, or before the first tap at the latest, since the
     * menu is built from this list.
     */
    public void setFloatItems(ArrayList<FloatItemBean> items) {
        this.menuItemBeans = items;
    }

    private int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        // Reads the system dimension by name; the result is 0 when the resource is not found.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        PL.d("Navi height:" + result);
        return result;
    }

    private static int getStatusHeight(Context context) {
        int statusHeight = 0;
        try {
            // Reads the status bar dimension id through reflection; any failure is logged and the
            // height stays 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = null;
            if (clazz != null) {
                object = clazz.newInstance();
            }
            int height = 0;
            if (object != null) {
                height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            }
            if (height != 0) {
                statusHeight = context.getResources().getDimensionPixelSize(
                        height);
            }
        } catch (Exception e) {
            PL.d("Status height is not get!");
        }
        PL.d("Status height" + statusHeight);
        return statusHeight;
    }


    private void addGoLeftAnimation(Context context) {
        // Loads an animation resource by name through ResUtil and plays it on the button.
        Animation animation = AnimationUtils.loadAnimation(context, ResUtil.findAnimIdByName(context, "efun_pd_exit_go"));
        animation.setAnimationListener(new GoAnimationListener());
        floatBtn.startAnimation(animation);
    }

    private void addBackLeftAnimation(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, ResUtil.findAnimIdByName(context, "efun_pd_exit_back"));
        animation.setAnimationListener(new BackAnimationListener());
        floatBtn.startAnimation(animation);
    }

    private class GoAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    private class BackAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    /**
     * @description: 更新最新屏幕高度和宽度
     */

    public void updateSceenParams() {
        // A new ScreenHelper is made so the sizes match the current orientation after rotation.
        screenHelper = new ScreenHelper(activity);
        screenWidth = screenHelper.getScreenWidth();
        screenHeight = screenHelper.getScreenHeight();
    }
    /**
     * 请求是否有新的活动
     * @throws Exception
     */
    public void requestRedPoint() throws Exception {
        PlatBaseRequest baseRequest = new PlatBaseRequest(activity);
        // A blocking POST on the timer thread to the platform URL plus "getNewRedDot.app", sent
        // with the fields of PlatBaseRequest.
        String redmesStr = HttpRequest.post(UrlUtils.checkUrl(PlatformManager.getInstance().getUrlData().getPlatUrl()) + "getNewRedDot.app",
                baseRequest.fieldValueToMap());
        // An empty response leaves the dot as it is; a body that is not JSON throws, and the timer
        // task catches it.
        if(SStringUtil.isNotEmpty(redmesStr)){
            JSONObject object = new JSONObject(redmesStr);
            // Only a "code" equal to Http.Result.RESULT_1000 turns the dot on and stores the flag;
            // any other code asks to hide it, which the stored flag can override.
            if (Http.Result.RESULT_1000.equals(object.optString("code"))) {
                setRedPoitiVsibility(View.VISIBLE);
            }else{
                setRedPoitiVsibility(View.GONE);
            }
        }

    }
}
