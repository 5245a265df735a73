/*
 * Checks that the launcher intent resolves to SplashActivity. With animations on, MainActivity
 * starts only after the splash has been shown and time has passed, and the splash then finishes.
 * With animations off, creating the splash starts MainActivity at once. The static animation flag
 * is restored in a finally block so that later tests see it on.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galsavan.android.fusion.options.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void theLauncherSplashStartsTheGameAfterItsAnimationOrAtOnceWithoutIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        // Creating the splash alone starts nothing while animations are on.
        assertNull(shadowOf(app).peekNextStartedActivity());
        splash.start().resume().visible();
        // Three seconds of main-looper time lets the splash finish its animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        SplashActivity.setEnableSplashAnimations(false);
        try {
            // With animations off, create alone is enough to start the game.
            Robolectric.buildActivity(SplashActivity.class, launcher).create();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SplashActivity.setEnableSplashAnimations(true);
        }
    }
}
