/*
 * Drives the account-centre web dialog under Robolectric the way its page would. Each
 * SnipeExample.page call sends a named handler with a JSON payload. The assertions read the
 * results off the dialog's URL, the system clipboard, the web view's last evaluated script and
 * UnityGameRunner's top and running activities. The second test checks that a handler claiming the
 * behaviour through handleBehavior is not called again, and that a malformed bridge message
 * reaches no handler.
 */
package com.zaldevel.snipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityGameRunner;
import com.zaldevel.jsbridge.BridgeHandler;
import com.zaldevel.jsbridge.BridgeWebView;
import com.zaldevel.jsbridge.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnipeTest {

    @Test
    public void theCentreDialogAnswersThePageOpensItsChildAndReturnsToTheGame() throws Exception {
        BridgeWebView center = SnipeExample.open("http://127.0.0.1:18381/web/account.html", "帳號中心");
        assertEquals("http://127.0.0.1:18381/web/account.html", center.getUrl());
        assertTrue(SnipeExample.page(center, "getLocalStorage", "{\"key\":\"para\",\"value\":\"none\"}")
                .contains("home"));
        SnipeExample.page(center, "copyToClipboard", "{\"copy\":\"GIFT-123\"}");
        assertEquals("GIFT-123", ((ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // A handler name that was never registered must not throw out of page; its error comes
        // back in the answer as handler_exception.
        assertTrue(SnipeExample.page(center, "noSuchHandler", "{}").contains("handler_exception"));

        SnipeExample.page(center, "openWindow", "{\"url\":\"http://127.0.0.1:18381/web/child.html\",\"showTitle\":true}");
        // openWindow with showTitle must put a ScaleActivity on top of what UnityGameRunner runs.
        assertEquals(ScaleActivity.class, UnityGameRunner.top().getClass());
        UnityGameRunner.touch("back");
        // The back touch must make the centre dialog evaluate script naming cUserWebEventJs;
        // shadowOf reads the last script Robolectric recorded.
        assertTrue(shadowOf(center).getLastEvaluatedJavascript().contains("cUserWebEventJs"));
        SnipeExample.page(center, "returnToGame", "{\"status\":1}");
        // After returnToGame with status 1, UnityGameRunner must have nothing left running.
        assertTrue(UnityGameRunner.running.isEmpty());
    }

    @Test
    public void aHandlerThatClaimsTheBehaviourIsNotCalledAgainAndABadMessageCallsNothing() throws Exception {
        BridgeWebView center = SnipeExample.open("http://127.0.0.1:18381/web/account.html", "帳號中心");
        final List<String> calls = new ArrayList<>();
        center.registerHandler("claimed", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                calls.add("handle " + data);
            }

            @Override
            public boolean handleBehavior(String behaviorName, String data, JsCallback callback) {
                calls.add(behaviorName + " " + data);
                // Returning true claims the behaviour, so handle must not run after it.
                return true;
            }
        });
        SnipeExample.page(center, "claimed", "x");
        center.getWebViewClient().shouldOverrideUrlLoading(center, "helix://message/{not json");
        // Exactly one entry is expected, from handleBehavior with name "claimed" and data "x":
        // there is no "handle x", and nothing comes from the bad message.
        assertEquals(List.of("claimed x"), calls);
    }
}
