package com.dalneno.zcsn.kz;

import com.unity3d.player.UnityGameRunner;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fusionserver.FusionServer;
import platserver.PlatformServer;

/**
 * The game's side in a test: MainActivity, the Fusion and platform server stand-ins, calls from the game's thread
 * and the Unity messages that come back.
 */
class Game implements AutoCloseable {
    final FusionServer server;
    final PlatformServer platform;
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    /**
     * One thread stands in for the game's thread, so calls run in order, one at a time.
     */
    private final ExecutorService unity = Executors.newSingleThreadExecutor();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    Game(String serverAppKey) throws Exception {
        // Output is captured before anything starts, so printed and messages see startup lines
        // too. UTF-8 matches their decoding, and close restores the console.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        server = FusionServer.start(serverAppKey);
        platform = PlatformServer.start();
        // UnityGameRunner state is static. Each Game rewires it, so two Games at once would share
        // it.
        UnityGameRunner.platform = platform;
        UnityGameRunner.mountDisk();
        UnityGameRunner.running.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        UnityGameRunner.game = activity;
        UnityGameRunner.settle();
    }

    Game() throws Exception {
        this(null);
    }

    /** Calls a method of MainActivity as the game does, then lets the app settle. */
    Game call(String call) throws Exception {
        UnityGameRunner.call(unity, activity, call);
        return this;
    }

    /** The first line printed so far that starts so, or null. */
    String printed(String start) throws Exception {
        // Scans the whole capture on each call, and the earliest matching line wins.
        for (String line : printed.toString("UTF-8").split("\n")) {
            if (line.startsWith(start)) {
                return line;
            }
        }
        return null;
    }

    /** The messages sent to Unity so far, as "Object.Method payload". */
    List<String> messages() throws Exception {
        List<String> messages = new ArrayList<>();
        for (String line : printed.toString("UTF-8").split("\n")) {
            if (line.startsWith("UnitySendMessage ")) {
                messages.add(line.substring("UnitySendMessage ".length()));
            }
        }
        return messages;
    }

    @Override
    public void close() throws Exception {
        // A test may have finished the activity already, as exit does, so teardown runs only if it
        // is not destroyed.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        System.setOut(console);
        unity.shutdownNow();
        server.stop();
        platform.stop();
    }
}
