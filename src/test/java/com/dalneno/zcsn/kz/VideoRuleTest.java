/*
 * Checks that delivering a video-play result whose URL holds no YouTube id creates the floating
 * player but leaves it without an id and not playing.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.prilevio.plat.entrance.PlatformManager;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoRuleTest {

    @Test
    public void aUrlWithoutAYouTubeIdPlaysNothing() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            // Request code 202 with result 201 and the play-URL extra reaches the player through
            // PlatformManager; this URL has no video id.
            PlatformManager.getInstance().onActivityResult(game.activity, 202, 201,
                    new Intent().putExtra("EEE_VIDEO_PLAY_URL_EXTRA", "http://127.0.0.1:18381/web/video.html"));
            UnityGameRunner.settle();
            // The player view must exist here, since a missing view would make player() return
            // null.
            assertNull(VideoTest.player().getVideoId());
            assertFalse(VideoTest.player().isPlaying());
        }
    }
}
