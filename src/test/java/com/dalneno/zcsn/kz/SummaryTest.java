/*
 * Checks that the openUrl call opens the summary page in a web view, and that tapping through to a
 * listed activity loads that activity's page.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Test
    public void theSummaryShowsItsPageAndTheServersActivities() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            // Type 1 of openUrl opens the summary page.
            game.call("openUrl OnUrl 1 x");
            assertEquals("http://127.0.0.1:18381/web/summary.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
            // Both taps name their targets by label; the second must load the pay_back page into
            // the same js_web view.
            PersonTest.touch("tap 限時活動", "tap 儲值回饋");
            assertEquals("http://127.0.0.1:18381/web/pay_back.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
        }
    }
}
