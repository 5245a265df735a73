/*
 * Stand-in for the Unity game's scripts: boots the app under Robolectric (the host), starts MainActivity, and
 * calls MainActivity's public methods in the order given by -Dcalls ("method arg arg; method arg ..."),
 * each from the game's own thread and with String arguments, as the Unity game does. Between calls it lets
 * the main looper and the background work settle. The Fusion server stand-in runs meanwhile; with
 * -Dupgrade=<version code> it offers an upgrade to that version (the APK it serves is the build's resource APK).
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dalneno.zcsn.kz.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fusionserver.FusionServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityGameRunner {

    /** The activities that the system started and that have not finished. */
    public static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /**
     * Plays the system: launches the activities that were started and destroys those that finished;
     * runs the main looper until it stays empty for a while.
     */
    public static void settle() throws Exception {
        int quiet = 0;
        while (quiet < 20) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                System.out.println("[started " + started.getComponent().getClassName() + "]");
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                running.add(Robolectric.buildActivity(type, started).setup());
                idle = false;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    running.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            Thread.sleep(50);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Gives the device's data folder the free space of this machine's disk. */
    public static void mountDisk() {
        File data = Environment.getDataDirectory();
        long free = new File(System.getProperty("java.io.tmpdir")).getUsableSpace() / 4096;
        ShadowStatFs.registerStats(data, (int) Math.min(Integer.MAX_VALUE, free * 2), (int) Math.min(Integer.MAX_VALUE, free),
                (int) Math.min(Integer.MAX_VALUE, free));
    }

    /** Calls a public method of the game's activity on the game's thread, with String arguments. */
    public static void call(ExecutorService unity, final MainActivity game, String call) throws Exception {
        final String[] words = call.trim().split("\\s+");
        System.out.println("> " + call.trim());
        for (final Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                unity.submit(() -> {
                    try {
                        method.invoke(game, (Object[]) Arrays.copyOfRange(words, 1, words.length));
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                    }
                }).get();
                settle();
                return;
            }
        }
        System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    @Test
    public void play() throws Exception {
        FusionServer server = FusionServer.start();
        if (!System.getProperty("upgrade", "").isEmpty()) {
            server.offerUpgrade(new File("target/resources.ap_"), Long.parseLong(System.getProperty("upgrade")));
        }
        ExecutorService unity = Executors.newSingleThreadExecutor();
        try {
            mountDisk();
            MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            for (String call : System.getProperty("calls", "").split(";")) {
                if (!call.trim().isEmpty()) {
                    call(unity, game, call);
                }
            }
        } finally {
            unity.shutdownNow();
            server.stop();
        }
    }
}
