/*
 * A Robolectric test checking that an answer can be rated only once: after one rating, reopening
 * the same reply from history shows the rated tip and offers no stars.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsRulesTest {

    @Test
    public void anAnswerIsRatedOnlyOnce() throws Exception {
        try (Game game = CsTest.askAQuestion()) {
            PersonTest.touch("tap cs_reply_content", "tap 歷史回覆", "tap cs_reply_old_content", "tap reply_stars_layout",
                    "tap ImageView", "tap 確定評分", "tap 歷史回覆", "tap cs_reply_old_content");
            assertEquals("已評分", PersonTest.shown("reply_stars_tips"));
            // Zero children in the star layout means no stars are left to tap for a second rating.
            assertEquals(0, ((ViewGroup) UnityGameRunner.find("reply_stars_layout")).getChildCount());
        }
    }
}
