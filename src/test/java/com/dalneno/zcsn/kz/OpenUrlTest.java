/*
 * A Robolectric test of openUrl, tracing the OnUrl answers in order, followed by GamaSDK's
 * openWebPage loading the platform page.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.galsavan.android.fusion.platform.GamaSDK;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OpenUrlTest {

    @Test
    public void openUrlOpensThePageOrTheCustomerServiceAndFailsWithNothingToOpen() throws Exception {
        try (Game game = new Game()) {
            // Type 0 before login fails, giving the first "fail".
            game.call("gameSDKInit SDK OnInit").call("openUrl OnUrl 0 x");
            game.call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            game.call("openUrl OnUrl 2 http://127.0.0.1:18381/web/event.html");
            // Type 2 with a URL loads that URL in the js_web WebView.
            assertEquals("http://127.0.0.1:18381/web/event.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
            // Going back closes the page, so the next call starts from the game.
            UnityGameRunner.touch("back");
            game.call("openUrl OnUrl 0 x");
            // After login, type 0 opens the customer-service activity in place of a page.
            assertEquals(CsFragmentActivity.class, UnityGameRunner.top().getClass());
            UnityGameRunner.touch("back");
            // A direct call with an empty URL answers "fail" as the last OnUrl message.
            game.activity.openUrl("OnUrl", "2", "");
            assertEquals(Arrays.asList("SDK.OnUrl fail", "SDK.OnUrl success", "SDK.OnUrl success", "SDK.OnUrl fail"),
                    game.messages().stream().filter(m -> m.startsWith("SDK.OnUrl")).toList());

            // openWebPage loads the platform root page in js_web.
            GamaSDK.getInstance().openWebPage(game.activity);
            UnityGameRunner.settle();
            assertEquals("http://127.0.0.1:18381/plat/", ((WebView) UnityGameRunner.find("js_web")).getUrl());
        }
    }
}
