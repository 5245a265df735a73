/*
 * Stand-in for the Unity engine's UnityPlayerActivity (the engine is not rebuilt here):
 * a plain Activity whose content is an empty view where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }
}
