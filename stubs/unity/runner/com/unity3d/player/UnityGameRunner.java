/*
 * Stand-in for the Unity game's scripts: boots the app under Robolectric (the host), starts it from its launcher
 * activity (the splash, which starts MainActivity), and
 * calls MainActivity's public methods in the order given by -Dcalls ("method arg arg; method arg ..."),
 * each from the game's own thread and with String arguments, as the Unity game does. Between calls it lets
 * the main looper and the background work settle. The Fusion server stand-in runs meanwhile; with
 * -Dupgrade=<version code> it offers an upgrade to that version (the APK it serves is the build's resource APK).
 * The platform server stand-in runs too. Beside the methods, the calls play the player's touches: "screen" prints
 * the visible windows (the activities', the floating window and dialogs) with their visible views (class, id name,
 * text, a web view's URL, a picture's size, a player's video); "tap <id name, shown text or class>" clicks the topmost such view (or the part of the
 * window that takes its clicks); "type <id name> <text>" writes in a field, where {code} is the verification code
 * that the platform server sent last (the player reads it); "back" presses back; "wait <seconds>" lets time pass;
 * "facebook post" or "facebook cancel" plays Facebook's share dialog; "install <package>" installs an app that takes
 * shares; "pick <image file>" picks that picture in the picker that an activity waits on. Intents that no activity
 * of the app takes are printed.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.zcsn.kz.MainActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fusionserver.FusionServer;
import platserver.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityGameRunner {

    private static int toastsPrinted;

    /** The activity that started each running one for a result: caller, request code, intent. */
    private static final Map<Activity, Object[]> callers = new HashMap<>();

    /** The activities that the system started and that have not finished. */
    public static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /**
     * Plays the system: launches the activities that were started and destroys those that finished (handing the
     * result to the one that started it for a result), prints the toasts shown; runs the main looper until it stays
     * empty for a while.
     */
    public static void settle() throws Exception {
        int quiet = 0;
        while (quiet < 20) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                System.out.println("[sent " + started.getAction() + " to " + started.getPackage() + ": " + started.getExtras() + "]");
            } else if (started != null) {
                System.out.println("[started " + started.getComponent().getClassName() + "]");
                Activity caller = top();
                ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started).setup();
                if (forResult != null && forResult.intent.filterEquals(started)) {
                    shadowOf(caller).getNextStartedActivityForResult();
                    callers.put(controller.get(), new Object[] {caller, forResult.requestCode, started});
                }
                running.add(controller);
                idle = false;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    running.remove(controller);
                    Object[] caller = callers.remove(controller.get());
                    ShadowActivity finished = shadowOf(controller.get());
                    int resultCode = finished.getResultCode();
                    Intent result = finished.getResultIntent();
                    controller.pause().stop().destroy();
                    System.out.println("[finished " + controller.get().getClass().getName() + "]");
                    if (caller != null) {
                        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[2], resultCode, result);
                    }
                }
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (toastsPrinted = Math.min(toastsPrinted, toasts.size()); toastsPrinted < toasts.size(); toastsPrinted++) {
                Field text = ShadowToast.class.getDeclaredField("text");
                text.setAccessible(true);
                System.out.println("[toast " + text.get(Shadow.extract(toasts.get(toastsPrinted))) + "]");
            }
            Thread.sleep(50);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /**
     * Gives the device's data folder the free space of this machine's disk, and the app the install-time
     * permissions that its manifest asks for.
     */
    public static void mountDisk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE);
        File data = Environment.getDataDirectory();
        long free = new File(System.getProperty("java.io.tmpdir")).getUsableSpace() / 4096;
        ShadowStatFs.registerStats(data, (int) Math.min(Integer.MAX_VALUE, free * 2), (int) Math.min(Integer.MAX_VALUE, free),
                (int) Math.min(Integer.MAX_VALUE, free));
    }

    /** The windows shown, from the bottom one to the top one. */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        ShadowWindowManagerImpl manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        for (View root : manager.getViews()) {
            if (root.isShown()) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** Prints the visible windows and their visible views. */
    public static void screen() {
        for (View root : windows()) {
            System.out.println("[window " + root.getClass().getSimpleName() + "]");
            print(root, "  ");
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof WebView) {
            text = " " + ((WebView) view).getUrl();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Drawable picture = ((ImageView) view).getDrawable();
            text = " picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight();
        } else if (view instanceof YouTubePlayerView && ((YouTubePlayerView) view).getPlayer() != null) {
            YouTubePlayer player = ((YouTubePlayerView) view).getPlayer();
            text = " video " + player.getVideoId() + (player.isPlaying() ? " playing" : " paused");
        }
        if (!id.isEmpty() || !text.isEmpty() || !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The topmost visible view with that id name, text or class name. */
    public static View find(String name) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean id = view.getId() > 0 && name.equals(view.getResources().getResourceEntryName(view.getId()));
        boolean text = view instanceof TextView && name.contentEquals(((TextView) view).getText());
        return id || text || name.equals(view.getClass().getSimpleName()) ? view : null;
    }

    /** Plays a touch ("screen", "tap ...", "back", "wait ..."): whether the call was one. */
    public static boolean touch(String call) throws Exception {
        String[] words = call.trim().split("\\s+", 2);
        switch (words[0]) {
            case "screen":
                System.out.println("> screen");
                screen();
                return true;
            case "tap": {
                System.out.println("> " + call.trim());
                View view = find(words[1]);
                while (view != null && !(view.isClickable() && view.hasOnClickListeners()) && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    System.out.println("nothing shown is " + words[1]);
                } else if (!view.isEnabled()) {
                    System.out.println(words[1] + " is disabled");
                } else {
                    view.performClick();
                    settle();
                }
                return true;
            }
            case "back": {
                System.out.println("> back");
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                } else {
                    top().onBackPressed();
                }
                settle();
                return true;
            }
            case "type": {
                System.out.println("> " + call.trim());
                String[] field = words[1].split("\\s+", 2);
                String text = field.length > 1 ? field[1] : "";
                if (platform != null && platform.lastCode != null) {
                    text = text.replace("{code}", platform.lastCode);
                }
                ((TextView) find(field[0])).setText(text);
                return true;
            }
            case "install": {
                // installs an app that takes shares of text and pictures
                System.out.println("> " + call.trim());
                ComponentName share = new ComponentName(words[1], words[1] + ".ShareActivity");
                ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
                packages.addActivityIfNotPresent(share);
                IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addDataType("text/plain");
                filter.addDataType("image/*");
                packages.addIntentFilterForActivity(share, filter);
                return true;
            }
            case "facebook": {
                // plays Facebook's share dialog (the service can't be had): "facebook post" posts, "facebook cancel" cancels
                System.out.println("> " + call.trim());
                Activity dialog = top();
                Intent result = new Intent().putExtras(dialog.getIntent());
                Bundle args = new Bundle();
                if ("post".equals(words[1])) {
                    args.putString("postId", "post" + System.currentTimeMillis());
                } else {
                    args.putString("completionGesture", "cancel");
                }
                result.putExtra("com.facebook.platform.protocol.RESULT_ARGS", args);
                dialog.setResult(Activity.RESULT_OK, result);
                dialog.finish();
                settle();
                return true;
            }
            case "pick": {
                // plays the picture picker (an outside app): hands the activity waiting for a picture the file's URI
                System.out.println("> " + call.trim());
                ShadowActivity waiting = shadowOf(top());
                waiting.receiveResult(waiting.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(words[1]))));
                settle();
                return true;
            }
            case "wait":
                System.out.println("> " + call.trim());
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                settle();
                return true;
            default:
                return false;
        }
    }

    public static Activity game;

    /** Starts the app from its launcher activity, as the home screen does; answers the game's activity once it runs. */
    public static MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("[launched " + launcher.getComponent().getClassName() + "]");
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        running.add(Robolectric.buildActivity(type, launcher).setup());
        settle();
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() instanceof MainActivity) {
                game = controller.get();
                running.remove(controller);
                return (MainActivity) game;
            }
        }
        throw new IllegalStateException("the game's activity did not start");
    }

    /** The activity in front: the last one started that still runs, else the game's. */
    public static Activity top() {
        return running.isEmpty() ? game : running.get(running.size() - 1).get();
    }
    public static PlatformServer platform;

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
        platform = PlatformServer.start();
        if (!System.getProperty("upgrade", "").isEmpty()) {
            server.offerUpgrade(new File("target/resources.ap_"), Long.parseLong(System.getProperty("upgrade")));
        }
        ExecutorService unity = Executors.newSingleThreadExecutor();
        try {
            mountDisk();
            MainActivity game = launch();
            for (String call : System.getProperty("calls", "").split(";")) {
                if (!call.trim().isEmpty() && !touch(call)) {
                    call(unity, game, call);
                }
            }
        } finally {
            unity.shutdownNow();
            server.stop();
            platform.stop();
        }
    }
}
