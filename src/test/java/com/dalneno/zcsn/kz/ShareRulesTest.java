package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {

    @Test
    public void aShareToAMissingAppFailsAndTheShareGiftIsGivenOnce() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            game.call("gameShare OnShare 7 2 hello /sdcard/a.png title");
            assertEquals("SDK.OnShare fail", game.messages().get(3));
            assertNull(game.printed("[sent "));

            PersonTest.touch("tap FloatImageView", "tap 免費領取", "tap gif_share_btn", "facebook post", "tap 關閉");
            assertEquals("分享成功，獲得分享禮包", ShadowToast.getTextOfLatestToast());
            PersonTest.touch("tap gif_share_btn", "facebook post");
            assertEquals("已領取過此禮包", ShadowToast.getTextOfLatestToast());
            assertEquals(2, PlatformTest.requests(game, "plat/shareReward.app"));
        }
    }
}
