/*
 * Checks that the share gift page, opened from the floating menu, claims its gift once the
 * Facebook post step completes.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareGiftTest {

    @Test
    public void theShareGiftPageClaimsTheGiftOnceFacebookPosts() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            PersonTest.touch("tap FloatImageView", "tap 免費領取", "tap gif_share_btn", "facebook post");
            assertEquals("分享成功，獲得分享禮包", ShadowToast.getTextOfLatestToast());
            // The claim sends exactly one shareReward request.
            assertEquals(1, PlatformTest.requests(game, "plat/shareReward.app"));
        }
    }
}
