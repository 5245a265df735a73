/*
 * Hosts the main web page in a sized, round-cornered window and routes traffic between that page
 * and sub-windows. Bridge calls from the page and events published elsewhere (ScaleActivity
 * publishes 4, 5 and 6) reach the anonymous eventReceiver. It either calls back into the page's JS
 * handlers or opens a ScaleActivity built from the page's JSON. Back presses and both title
 * buttons go through loadStartUrl, so the page's reply decides whether the window closes. The
 * receiver is registered in onCreate and unregistered in onDestroy, which also reports the stored
 * return status to FusionSDK.
 */
package com.zaldevel.snipe;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsavan.android.common.HashMapParcelable;
import com.galsavan.android.event.EventSubscribe;
import com.galsavan.android.fusion.FusionSDK;
import com.zaldevel.jsbridge.JsCallback;
import com.zaldevel.snipe.display.DisplayUtil;
import com.zaldevel.snipe.handlers.ActivityEventHandler;
import com.zaldevel.snipe.handlers.EventForwardHandler;

import org.json.JSONObject;

public class CenterActivity extends BaseActivity{
    private static final String TAG = CenterActivity.class.getSimpleName();
    /**
     * Created in bindListeners; it owns this window's local-storage map, so the page's stored
     * values live only as long as this activity.
     */
    private WebBridgeHelper<CenterActivity> webBridge = null;

    /**
     * Each method below is bound to an event id by its annotation and gets the event's payload as
     * a JSON string.
     */
    EventReceiver eventReceiver = new EventReceiver(){
        @EventSubscribe(event = 254)
        void onJSHandlerException(String data) {
            String js = "";
            try {
                // A payload that is not valid JSON is only printed; the handler then returns with
                // no other effect.
                JSONObject jsonObject = new JSONObject(data);
                js = jsonObject.optString("handlerName", "");
                String behaviorName = "pUserWebEventJs";
                if (behaviorName.equals(js)) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @EventSubscribe(event = 3)
        void onOpenWindow(String data){
            // Each option falls back to its default when missing, so even "{}" opens a portrait
            // window with no title, back, close or progress bar and an empty url.
            try {
                JSONObject jsonObject = new JSONObject(data);
                boolean showTitle = optBooleanValue(jsonObject, "showTitle", false);
                String title = jsonObject.optString("title", "");
                String referUrl = jsonObject.optString("referUrl", "");
                String postUrl = jsonObject.optString("postUrl", "");
                String urlMethod = jsonObject.optString("method", "");
                String url = jsonObject.optString("url", "");
                boolean showOptionalBack = optBooleanValue(jsonObject, "showOptionalBack", false);
                boolean showOptionalClose = optBooleanValue(jsonObject, "showOptionalClose", false);
                boolean showProgressbar = optBooleanValue(jsonObject, "showProgressbar", false);
                String whitelist = jsonObject.optString("whitelist", "");
                int orientation = jsonObject.optInt("orientation", Configuration.ORIENTATION_PORTRAIT);
                int optionalBackTopMargin = jsonObject.optInt("optionalBackTopMargin", 0);
                String optionalBackStateNormalColor = jsonObject.optString("optionalBackStateNormalColor", "#FFFF0000");
                String optionalBackStatePressedColor = jsonObject.optString("optionalBackStatePressedColor", "#FF007EA8");
                int optionalCloseTopMargin = jsonObject.optInt("optionalCloseTopMargin", 0);
                String optionalCloseStateNormalColor = jsonObject.optString("optionalCloseStateNormalColor", "#FFFF0000");
                String optionalCloseStatePressedColor = jsonObject.optString("optionalCloseStatePressedColor", "#FF007EA8");
                String routeMark = jsonObject.optString("para", "");

                // windowConfig carries the display settings and windowExtras carries referUrl,
                // postUrl and para; both are handed to the new ScaleActivity.
                HashMapParcelable windowConfig = new HashMapParcelable();
                HashMapParcelable windowExtras = new HashMapParcelable();
                // The shared defaults go in first, and the page's values are appended after them.
                config.applyDefaults(windowConfig);
                windowConfig.append("w.window.orientation", orientation);
                // The value from this window's own config is copied over, so the sub-window
                // reports the same value to FusionSDK in its onDestroy.
                windowConfig.append("7", config.getValue7());
                windowConfig.append("4", title);
                windowConfig.append("1", url);
                windowConfig.append("3", urlMethod);
                windowConfig.append("8", showTitle);
                windowConfig.append("a", showOptionalBack);
                windowConfig.append("9", showOptionalClose);
                windowConfig.append("b", showProgressbar);
                windowConfig.append("w.content.optionalBack.topMargin", optionalBackTopMargin);
                windowConfig.append("w.content.optionalBack.stateNormalColor", optionalBackStateNormalColor);
                windowConfig.append("w.content.optionalBack.statePressedColor", optionalBackStatePressedColor);
                windowConfig.append("w.content.optionalClose.topMargin", optionalCloseTopMargin);
                windowConfig.append("w.content.optionalClose.stateNormalColor", optionalCloseStateNormalColor);
                windowConfig.append("w.content.optionalClose.statePressedColor", optionalCloseStatePressedColor);
                windowConfig.append("w.whites", whitelist);
                windowExtras.append("referUrl", referUrl);
                windowExtras.append("postUrl", postUrl);
                windowExtras.append("para", routeMark);
                // Any exception while parsing or building the maps is printed and no window is
                // opened.
                ScaleActivity.startActivity(CenterActivity.this, windowConfig, windowExtras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @EventSubscribe(event = 255)
        void onDebug(String data) {
            Log.i(TAG, "# II: CenterActivity::onDebug: " + data);
        }

        @EventSubscribe(event = 2)
        void onParentWebEvent(String data) {
            // Forwards event 2's payload unchanged to the page's webEventJs handler; the page's
            // reply is ignored.
            callJsHandler("webEventJs", data, new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        }

        @EventSubscribe(event = 4)
        void onUserBackSubWindow(String data) {
            // Events 4, 5 and 6 all reach the same JS handler; the page tells them apart by the
            // "action" field ScaleActivity puts in the payload ("back", "close" or
            // "keyboardBack").
            String name = "cUserWebEventJs";
            callJsHandler(name, data, new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        }

        @EventSubscribe(event = 5)
        void onUserCloseSubWindow(String data) {
            String name = "cUserWebEventJs";
            callJsHandler(name, data, new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });
        }

        @EventSubscribe(event = 6)
        void onUserKeyboardBackSubWindow(String data) {
            String name = "cUserWebEventJs";
            callJsHandler(name, data, new JsCallback() {
                @Override
                public void onResult(String data) {

                }
            });
        }


        @EventSubscribe(event = 7)
        void onReturnGame(String data){
            try {

                JSONObject jsonObject = new JSONObject(data);
                // A missing "status" or unparseable payload leaves 0 or the previous status;
                // either way the activity finishes below.
                int returnStatus = jsonObject.optInt("status", 0);
                setReturnStatus( returnStatus);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Runs after the try block, so even a malformed payload closes the window.
            finish();

        }
    };

    /**
     * Lets the page veto closing: if the page is loaded, it asks pUserWebEventJs and closes only
     * if the reply is a JSON object holding a "handler_exception" key, or if the reply cannot be
     * parsed. An empty reply or one without that key leaves the window open. Before the page has
     * loaded, it closes at once.
     */
    private void loadStartUrl() {
        if (isPageLoaded()) {
            String data = "";
            callJsHandler("pUserWebEventJs", data, new JsCallback() {
                @Override
                public void onResult(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // opt returns null only when the key is absent, so even a JSON null or
                            // false value counts as present and closes the window.
                            Object object = jsonObject.opt("handler_exception");
                            boolean handled = object != null;
                            if (handled) {
                                finish();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    public static void startActivity(Context caller, HashMapParcelable config, HashMapParcelable extras) {
        // NEW_TASK lets a non-activity Context start it; SINGLE_TOP reuses an instance already on
        // top instead of stacking a second one.
        BaseActivity.startActivity(CenterActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, caller, config, extras);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void applyConfiguration(Configuration newConfig) {
        // A positive configured width and height override the computed size below; if either is 0
        // or less, the computed size is used.
        int w = config.getWindowWidth();
        int h = config.getWindowHeight();
        Log.i(TAG, "# II: Width: " + w + " Height: " + h);
        int width = DisplayUtil.getScreenWidth(this);
        int fixWidth = DisplayUtil.dpToPx(this, 360.0F);
        int marginWidth = 0;
        // The margin is 6% of the screen width, truncated: a 1080 px screen gives 64 px.
        marginWidth = (int) (width * 0.06f);


        WindowManager.LayoutParams attributes;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes = getWindow().getAttributes();
            int fixDialogWidth = 0;
            // Portrait width is the smaller of fixWidth and screen minus margin. With 1080 px and
            // a fixWidth of 1080, 1016 is not greater than 1080, so the dialog is 1016 px wide.
            if (width - marginWidth > fixWidth ) {
                fixDialogWidth =  fixWidth;
            }
            else{
                fixDialogWidth =  width - marginWidth;
            }
            // When the window has no attributes, fresh params are built with the same width and
            // wrap-content height.
            if(attributes == null){
                attributes = new WindowManager.LayoutParams(fixDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            else {
                attributes.width = fixDialogWidth;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (w > 0 && h > 0) {
                attributes.width = w;
                attributes.height = h;
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape always uses fixWidth, with no margin check.
            attributes = getWindow().getAttributes();
            if(attributes == null){
                attributes = new WindowManager.LayoutParams(fixWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            else {
                attributes.width = fixWidth;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (w > 0 && h > 0) {
                attributes.width = w;
                attributes.height = h;
            }
        }
        else{
            // Other orientation values leave the window attributes untouched.
            return;
        }
        Window window = getWindow();
        window.setAttributes(attributes);
    }

    @Override
    protected int getRoundRadius() {
        // Passed to the base class; ScaleActivity returns 0 here.
        return 5;
    }

    @Override
    protected void onLeftClick() {
        // Both title buttons and the back key route through the page check rather than closing
        // directly.
        loadStartUrl();
    }

    @Override
    protected void onRightClick() {
        loadStartUrl();
    }

    @Override
    protected View createContentView() {
        return super.createContentView();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        webBridge = new WebBridgeHelper<>(this);
        // Seeds this window's storage with the activity's extras before the page can read them.
        webBridge.initLocalStorage(webView, this.extras.toHashMap());
        webBridge.registerHandlers(webView);
        // These two handler names are added only here, on top of the shared ones that
        // WebBridgeHelper registers.
        webView.registerHandler("openWindow", new ActivityEventHandler<>(this));
        webView.registerHandler("returnToGame", new EventForwardHandler<>(this));
    }


    public CenterActivity(){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        loadStartUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the base onCreate so the receiver is already in place while the base
        // setup runs.
        BaseActivity.registerEventReceiver(eventReceiver);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.unregisterEventReceiver(eventReceiver);
        // Reports 1 for this activity type, whereas ScaleActivity reports 2, along with the status
        // set by event 7 or the default.
        FusionSDK.getInstance().onActivityFinish(1, config.getValue7(), getReturnStatus());
    }

    @Override
    protected void onPause() {

        super.onPause();
    }
}
