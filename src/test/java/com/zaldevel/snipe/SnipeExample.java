package com.zaldevel.snipe;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.zcsn.kz.MainActivity;
import com.galsavan.android.common.HashMapParcelable;
import com.unity3d.player.UnityGameRunner;
import com.zaldevel.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fusionserver.FusionServer;

/**
 * The web window used as a library (mvn -q test -Dtest=SnipeExample): opens CenterActivity on a page, then plays
 * the page's part, since Robolectric runs no JavaScript: it hands the bridge the messages that the page's script
 * (assets/helix_bridge.js) would send and prints the JavaScript that the bridge sends back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SnipeExample {

    /** The bridge web view shown in the activity. */
    static BridgeWebView webView(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        // Depth-first search; the first BridgeWebView in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BridgeWebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts the game and its SDK (with the Fusion server stand-in), opens the centre dialog on the page as the
     * game's side does, and lets the page load.
     */
    static BridgeWebView open(String url, String title) throws Exception {
        UnityGameRunner.mountDisk();
        // Cleared so that top() and the later emptiness check see only the activities this run
        // starts.
        UnityGameRunner.running.clear();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityGameRunner.game = game;
        FusionServer server = FusionServer.start();
        ExecutorService unity = Executors.newSingleThreadExecutor();
        UnityGameRunner.call(unity, game, "gameSDKInit SDK OnInit");
        unity.shutdown();
        // The server is stopped once init has run, so nothing after init can reach it.
        server.stop();
        HashMapParcelable config = new HashMapParcelable().append("1", url).append("4", title).append("7", 3)
                .append("8", true).append("b", true);
        CenterActivity.startActivity(RuntimeEnvironment.getApplication(), config, new HashMapParcelable().append("para", "home"));
        UnityGameRunner.settle();
        BridgeWebView view = webView(UnityGameRunner.top().getWindow().getDecorView());
        // Robolectric loads no page, so the load-finished callback is called by hand for whatever
        // the bridge does on load.
        view.getWebViewClient().onPageFinished(view, url);
        return view;
    }

    /** What the page's script sends: a call of the handler with the data; answers what the bridge sent back. */
    static String page(BridgeWebView view, String handler, String data) throws Exception {
        // The callbackId is always js_cb_1, so replies to different calls can't be told apart by
        // id.
        String message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "js_cb_1").toString();
        System.out.println("page -> " + handler + " " + data);
        // A reply is detected by comparing the last evaluated script before and after. A reply
        // identical to the previous one prints as "(no reply)".
        String before = shadowOf(view).getLastEvaluatedJavascript();
        view.getWebViewClient().shouldOverrideUrlLoading(view, "helix://message/" + Uri.encode(message));
        UnityGameRunner.settle();
        String sent = shadowOf(view).getLastEvaluatedJavascript();
        System.out.println("page <- " + (sent.equals(before) ? "(no reply)" : sent));
        return sent;
    }

    @Test
    public void run() throws Exception {
        BridgeWebView center = open("http://127.0.0.1:18381/web/account.html", "帳號中心");
        System.out.println("page loaded " + center.getUrl() + " in " + UnityGameRunner.top().getClass().getSimpleName());
        page(center, "getLocalStorage", "{\"key\":\"para\",\"value\":\"none\"}");
        page(center, "copyToClipboard", "{\"copy\":\"GIFT-123\"}");
        page(center, "toast", "{\"tips\":\"已複製\"}");
        page(center, "getDisplayInfos", "");
        page(center, "noSuchHandler", "{}");
        page(center, "openWindow", "{\"url\":\"http://127.0.0.1:18381/web/child.html\",\"title\":\"說明\",\"showTitle\":true}");
        System.out.println("child window " + webView(UnityGameRunner.top().getWindow().getDecorView()).getUrl());
        UnityGameRunner.touch("back");
        System.out.println("page <- " + shadowOf(center).getLastEvaluatedJavascript());
        page(center, "returnToGame", "{\"status\":1}");
    }
}
