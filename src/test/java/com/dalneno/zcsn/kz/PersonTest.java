/*
 * Walks the personal centre opened from the floating menu, and offers helpers that other test
 * classes reuse: openPersonalCentre, touch and shown. The test checks the uid shown, binds a
 * member, rejects an empty phone and then binds a phone. It then claims a gift whose serial must
 * match the server's reply, opens the shop page and closes the centre. Each step feeds scripted
 * touches to UnityGameRunner in order and reads back views by name.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.core.base.utils.SPUtil;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    /** Starts the game, enters a role and opens the personal centre from the floating menu. */
    static Game openPersonalCentre() throws Exception {
        // The caller owns the returned Game and must close it; the tests do this with
        // try-with-resources.
        Game game = new Game();
        game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
        touch("tap FloatImageView", "tap 個人中心");
        return game;
    }

    /**
     * Touches run strictly in the order given, since each may open the view that the next one
     * names.
     */
    static void touch(String... touches) throws Exception {
        for (String touch : touches) {
            UnityGameRunner.touch(touch);
        }
    }

    static String shown(String name) {
        // Throws a ClassCastException if the named view is not a TextView, and a
        // NullPointerException if no view is found.
        return ((TextView) UnityGameRunner.find(name)).getText().toString();
    }

    @Test
    public void thePersonalCentreBindsTheMemberAndClaimsAGiftWhoseSerialIsListed() throws Exception {
        try (Game game = openPersonalCentre()) {
            // The uid shown must equal the userId pulled by the regex from the first recorded
            // platform request.
            assertEquals(game.platform.requests.get(0).replaceAll(".* userId=(\\d+).*", "$1"), shown("person_uid"));
            touch("type person_ed_userName player1", "type person_ed_pwd secret1");
            // Pausing and resuming the top activity after typing must not save the typed password,
            // so bindPwd still reads as empty.
            UnityGameRunner.running.get(UnityGameRunner.running.size() - 1).pause().resume();
            assertEquals("", SPUtil.getSimpleString(game.activity, "platform.db", "bindPwd"));
            touch("tap person_mac_btn_confirm_bind_efun");
            // A successful member bind enables the gift-centre navigation.
            assertTrue(UnityGameRunner.find("person_nav_giftcenter").isEnabled());

            touch("tap person_btn_phone_confirm_bind");
            // Confirming with no phone number typed shows a toast and sends no bindPhone request.
            assertEquals("請輸入手機號碼", ShadowToast.getTextOfLatestToast());
            assertEquals(0, PlatformTest.requests(game, "plat/bindPhone.app"));
            touch("type person_ed_phone 912345678", "tap person_btn_phone_get_vcode", "type person_ed_phone_vcode {code}",
                    "tap person_btn_phone_confirm_bind");
            assertEquals("912345678", shown("person_has_bind_phone"));
            // The bindPhone request must carry crossdomain=false.
            assertTrue(game.platform.requests.stream().anyMatch(r -> r.startsWith("plat/bindPhone.app ") && r.contains("crossdomain=false")));

            touch("tap 禮包中心", "tap game_gift_reward_btn", "tap 複製", "tap 我的序號");
            assertEquals("尊爵禮包", shown("gift_serial_type"));
            // The serial shown must match the one captured in the first giftSerial request record.
            assertEquals(game.platform.requests.stream().filter(r -> r.startsWith("plat/giftSerial.app ")).findFirst().get()
                    .replaceAll(".*\"serial\":\"(\\w+)\".*", "$1"), shown("gift_serial_code"));

            touch("tap 商城");
            assertEquals("http://127.0.0.1:18381/web/shop.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
            touch("tap title_close");
            // Closing the title removes the personal-centre view, and the bind name is still
            // unsaved afterwards.
            assertEquals(null, UnityGameRunner.find("person_nav_person"));
            assertEquals("", SPUtil.getSimpleString(game.activity, "platform.db", "bindName"));
        }
    }
}
