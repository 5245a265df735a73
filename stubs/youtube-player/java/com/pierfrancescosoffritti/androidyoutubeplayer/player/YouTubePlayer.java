/*
 * Stand-in for the android-youtube-player library (not served by any registry here). It can't play video:
 * it keeps the loaded video id and the playing state; its views are real.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private boolean playing;

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        playing = true;
    }

    public void play() {
        playing = videoId != null;
    }

    public void pause() {
        playing = false;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
