/*
 * Checks the video area opened from the floating menu. It lists videos fetched from hot.json, and
 * playing one returns to the game activity with a floating player. That player pauses and resumes
 * with the game and disappears when it is closed. player() is shared with VideoRuleTest.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.prilevio.plat.support.Video.VideoInfoActivity;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    static YouTubePlayer player() {
        YouTubePlayerView view = (YouTubePlayerView) UnityGameRunner.find("youtube_player_view");
        // Returns null once the player view is gone, which the final check relies on.
        return view == null ? null : view.getPlayer();
    }

    @Test
    public void aVideoPickedFromTheListPlaysInAFloatingPlayerThatFollowsTheGame() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            PersonTest.touch("tap FloatImageView", "tap 影片區");
            // The video list opens as its own activity on top of the game.
            assertEquals(VideoInfoActivity.class, UnityGameRunner.top().getClass());
            assertEquals("新手入門", ((TextView) UnityGameRunner.find("新手入門")).getText().toString());
            assertTrue(PlatformTest.requests(game, "cdn/videos/hot.json") >= 1);

            PersonTest.touch("tap efun_eee_video_button_play");
            // Playing a video brings the game activity back to the top, with the player floating
            // over it.
            assertEquals(game.activity, UnityGameRunner.top());
            // The id must match aBcDeFgHiJ followed by one digit, and the player must be playing.
            assertTrue(player().getVideoId().matches("aBcDeFgHiJ\\d") && player().isPlaying());

            // Pausing the game pauses the player, and resuming the game resumes it.
            game.controller.pause();
            assertFalse(player().isPlaying());
            game.controller.resume();
            assertTrue(player().isPlaying());
            PersonTest.touch("tap video_close_id");
            assertNull(player());
        }
    }
}
