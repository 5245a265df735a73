/*
 * Sub-window opened by CenterActivity from a page's openWindow request, showing full content with
 * square corners. Its back button, close button and the back key each finish the window and
 * publish events 4, 5 or 6. Each carries a {"action": ...} payload that CenterActivity forwards to
 * its page's cUserWebEventJs handler. It seeds its own local storage from the extras it was
 * started with and reports 2 to FusionSDK on destroy.
 */
package com.zaldevel.snipe;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.galsavan.android.common.HashMapParcelable;
import com.galsavan.android.event.EventPublisher;
import com.galsavan.android.fusion.FusionSDK;
import com.zaldevel.snipe.handlers.WindowCloseHandler;

import org.json.JSONObject;

public class ScaleActivity extends BaseActivity{
    private static final String TAG = ScaleActivity.class.getSimpleName();

    private WebBridgeHelper<ScaleActivity> webBridge = null;

    private void keyboardBack() {
        // finish only schedules the close, so the event published below still goes out from this
        // method.
        finish();
        String data = "";
        try {
            // If building the JSON fails, the event is still published, with an empty string as
            // its payload.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "keyboardBack");
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        EventPublisher.getInstance().publish(6, data);
    }

    public static void startActivity(Context caller, HashMapParcelable config, HashMapParcelable extras) {
        BaseActivity.startActivity(ScaleActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, caller, config, extras);
    }

    @Override
    protected void applyConfiguration(Configuration newConfig) {
    }

    @Override
    protected int getRoundRadius() {
        return 0;
    }

    @Override
    protected void onLeftClick() {
        finish();
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "back");
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        // Event 4 reaches CenterActivity's onUserBackSubWindow; the right button and back key use
        // 5 and 6 in the same way.
        EventPublisher.getInstance().publish(4, data);
    }

    @Override
    protected void onRightClick() {
        finish();
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "close");
            data = jsonObject.toString();
        } catch (Exception e) {
        }
        EventPublisher.getInstance().publish(5, data);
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
        webBridge.initLocalStorage(webView, this.extras.toHashMap());
        webBridge.registerHandlers(webView);
        // Adds a "webEvent" handler that only this window registers, on top of the shared
        // handlers.
        webView.registerHandler("webEvent", new WindowCloseHandler<>(this));
    }

    @Override
    public void onBackPressed() {
        keyboardBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FusionSDK.getInstance().onActivityFinish(2, config.getValue7(), getReturnStatus());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
