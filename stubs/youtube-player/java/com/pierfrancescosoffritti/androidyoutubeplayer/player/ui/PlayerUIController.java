/*
 * Stand-in for the android-youtube-player library (not served by any registry here). It can't play video:
 * it keeps the loaded video id and the playing state; its views are real.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerUIController {
    private final FrameLayout panel;
    private final ImageView customAction1;

    public PlayerUIController(Context context) {
        panel = new FrameLayout(context);
        customAction1 = new ImageView(context);
        customAction1.setVisibility(View.GONE);
        panel.addView(customAction1);
    }

    /** The panel over the video that takes the touches. */
    public View getPanel() {
        return panel;
    }

    public void showMenuButton(boolean show) {
    }

    public void showYouTubeButton(boolean show) {
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener listener) {
        customAction1.setImageDrawable(icon);
        customAction1.setOnClickListener(listener);
        customAction1.setVisibility(View.VISIBLE);
    }

    public void showCustomAction1(boolean show) {
        customAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
