/*
 * A Robolectric test of in-game account binding, started straight through GamaSDK. It checks that
 * closing the page reports failure and that entering credentials and confirming reports success.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsavan.android.fusion.platform.GamaSDK;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InGameBindTest {

    @Test
    public void inGameBindAnswersFailureWhenThePageClosesAndSuccessOnABind() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            GamaSDK.getInstance().inGameBind(game.activity);
            // The direct SDK call does not pass through game.call, which settles on its own, so
            // settle is called here.
            UnityGameRunner.settle();
            PersonTest.touch("tap title_close");
            // Closing the bind page without binding shows the failure toast.
            assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());

            GamaSDK.getInstance().inGameBind(game.activity);
            UnityGameRunner.settle();
            PersonTest.touch("type person_ed_userName player3", "type person_ed_pwd secret3", "tap person_mac_btn_confirm_bind_efun");
            // showedToast checks every toast shown so far, not only the latest one.
            assertTrue(ShadowToast.showedToast("绑定成功"));
        }
    }
}
