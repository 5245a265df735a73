/*
 * Stand-in for the android-youtube-player library (not served by any registry here). It can't play video:
 * it keeps the loaded video id and the playing state; its views are real.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final PlayerUIController controller;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private YouTubePlayer player;
    private boolean fullScreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PlayerUIController(context);
        addView(controller.getPanel(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the player; it is ready on the next turn of the main loop, as the real one is once its page loads. */
    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        player = new YouTubePlayer();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitSuccess(player);
                player.ready();
            }
        });
    }

    public YouTubePlayer getPlayer() {
        return player;
    }

    public PlayerUIController getPlayerUIController() {
        return controller;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            if (fullScreen) {
                listener.onYouTubePlayerEnterFullScreen();
            } else {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
    }

    public void exitFullScreen() {
        if (fullScreen) {
            toggleFullScreen();
        }
    }

    public void release() {
        if (player != null) {
            player.pause();
        }
        removeAllViews();
    }
}
