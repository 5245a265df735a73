/*
 * Stand-in for the android-youtube-player library (not served by any registry here). It can't play video:
 * it keeps the loaded video id and the playing state; its views are real.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
