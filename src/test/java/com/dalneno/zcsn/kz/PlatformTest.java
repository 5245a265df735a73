/*
 * Tests the floating button shown on entering the game, and holds the enter command and
 * request-counting helpers that the other test classes share. After init, login and enter,
 * memberInfo and the two config files must each be requested once. The red dot appears after a
 * red-dot request, and the menu lists its items in order. The fan page opens in a web view, and
 * hiding the button after confirmation removes it. Requests are read from game.platform.requests,
 * whose entries start with the path followed by a space.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilevio.floatview.window.FloatingWindowManager;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.support.PlatWebViewActivity;
import com.prilevio.plat.support.widget.EEEBaseRelativeLayout;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Enter-game command for role r9 named Hero on server 3; PlatformStartTest, PersonTest and the
     * share, summary and video tests reuse it.
     */
    static final String ENTER = "gameSDKEnterGame 3 S3 r9 Hero 5 Guild 1700000000 10 200";

    /**
     * The appended space stops a path from also counting longer paths that start with it.
     */
    static long requests(Game game, String path) {
        return game.platform.requests.stream().filter(r -> r.startsWith(path + " ")).count();
    }

    /** The floating button's window. */
    static ViewGroup floatingWindow() {
        // Returns null when no floating layout is among the runner's windows.
        return (ViewGroup) UnityGameRunner.windows().stream().filter(w -> w instanceof EEEBaseRelativeLayout).findFirst().orElse(null);
    }

    /** The labels of the floating menu's items. */
    private static List<String> labels() {
        List<String> labels = new ArrayList<>();
        ViewGroup menu = (ViewGroup) UnityGameRunner.find("circle_layout");
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each menu item is a group whose second child is its label TextView.
            labels.add(((TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return labels;
    }

    @Test
    public void enteringTheGameShowsTheFloatingButtonWhoseMenuOpensItsItems() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(ENTER);
            assertEquals(1, requests(game, "plat/memberInfo.app"));
            assertEquals(1, requests(game, "cdn/config/1001.json"));
            assertEquals(1, requests(game, "cdn/config/phone_area_code.json"));
            assertEquals("Hero", PlatformManager.getInstance().getPlatformData().getRoleName());

            // The floating window's second child is the red dot, which stays gone until
            // requestRedPoint gets its answer.
            View dot = floatingWindow().getChildAt(1);
            assertEquals(View.GONE, dot.getVisibility());
            FloatingWindowManager.getInstance().requestRedPoint();
            // Idling the main looper delivers the red-dot response before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(requests(game, "plat/getNewRedDot.app") >= 1);
            assertEquals(View.VISIBLE, dot.getVisibility());

            UnityGameRunner.touch("tap FloatImageView");
            assertEquals(List.of("個人中心", "客服", "免費領取", "影片區", "活動新聞", "粉絲團", "隱藏"), labels());

            UnityGameRunner.touch("tap 粉絲團");
            // The page just opened is the last activity in running.
            PlatWebViewActivity page = (PlatWebViewActivity) UnityGameRunner.running.get(UnityGameRunner.running.size() - 1).get();
            assertEquals("http://127.0.0.1:18381/web/fans.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
            // Finishing the page and settling brings the game back, so the floating button can be
            // tapped again.
            page.finish();
            UnityGameRunner.settle();

            UnityGameRunner.touch("tap FloatImageView");
            UnityGameRunner.touch("tap 隱藏");
            // Hiding asks for a confirmation, and the button goes away only after it is
            // acknowledged.
            UnityGameRunner.touch("tap 知道了");
            assertNull(UnityGameRunner.find("FloatImageView"));
        }
    }
}
