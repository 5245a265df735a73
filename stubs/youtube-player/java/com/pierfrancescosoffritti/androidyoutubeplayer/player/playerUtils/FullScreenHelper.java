/*
 * Stand-in for the android-youtube-player library (not served by any registry here). It can't play video:
 * it keeps the loaded video id and the playing state; its views are real.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils;

/**
 * Empty in this stub; the library's helper hides the system bars and given views for full screen.
 */
public class FullScreenHelper {
}
